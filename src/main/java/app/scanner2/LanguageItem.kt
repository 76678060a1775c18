package app.scanner2

/** One row of the language list: its shown [name], its flag and the locale [code] saved under "Language". */
data class LanguageItem(val name: String, val flagRes: Int, val code: String)
