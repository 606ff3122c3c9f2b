package app.statussaver

interface StatusActionListener {
    fun onOpen(path: String)
    /**
     * path may be null. Overrides inherit the default of true for showToast and cannot
     * redeclare it.
     */
    fun onSave(path: String?, showToast: Boolean = true)
    fun onShare(path: String)
}
