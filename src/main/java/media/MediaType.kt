package media

/** A kind of media the editor picks; its MIME type is what the picker asks for. */
abstract class MediaType(val mimeType: String)
