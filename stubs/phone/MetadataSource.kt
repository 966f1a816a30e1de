// Stand-in for libphonenumber-android's metadata loader type merged into the app (not public under this name).
package phone

interface MetadataSource
