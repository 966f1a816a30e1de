package whatsapp

/** The home screen's names for the WhatsApp Videos and Audios tabs. */
typealias WhatsAppVideoFragment = app.status.StatusFragment
typealias WhatsAppAudioFragment = app.status.StatusesFragment
