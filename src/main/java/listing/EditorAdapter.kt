package listing

import app.binding.FormAdapter
import editor.EditorListener

/** The rows of the transaction editor; [listener] (the editor screen) is handed to each row. */
class EditorAdapter(listener: EditorListener) : FormAdapter(listener)
