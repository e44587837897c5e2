package mapper

import app.binding.FormState
import earth.prakan.whale.ui.transaction_detail.TransactionDetailState

/** The rows that show a detail state: the state is itself the one detail row. */
fun TransactionDetailState.views(): List<FormState> = listOf(this)

/** The rows that show an editor state: the state is itself the one form row. */
fun items(state: ui.transaction.editor.EditorState): List<FormState> = listOf(state)
