package injection

/** The application component's type. */
interface AppInjector
