package app.status.db

/** The New_Statuses insert adapter and statements under the names NewStatusDao uses. */
typealias NewStatusInsertAdapter = NewStatusInsert

typealias NewStatusStatement = NewStatusUpdate
