package editor

import media.MediaType

/** Images of any format, as the gallery picker asks for them. */
object ImageMediaType : MediaType("image/*")
