package app.statussaver

interface StatusActionListener {
    fun onOpen(path: String)
    /**
     * path may be null. Overrides inherit the default of true for setSingleClick and cannot
     * redeclare it.
     */
    fun onSave(path: String?, setSingleClick: Boolean = true)
    fun onShare(path: String)
}
