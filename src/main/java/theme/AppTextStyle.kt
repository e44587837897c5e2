package theme

import androidx.compose.ui.text.TextStyle

/** The app's text style, the one every Typography slot of the preview theme gets. */
fun appTextStyle(): TextStyle = TextStyle.Default
