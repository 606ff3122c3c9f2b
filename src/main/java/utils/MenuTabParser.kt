/*
 * Turns a menu resource into AnimatedBottomBar tabs, copying each item's icon, title, id and
 * enabled flag in menu order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package utils

import android.content.Context
import android.view.MenuInflater
import android.widget.PopupMenu
import androidx.core.view.iterator
import nl.joery.animatedbottombar.AnimatedBottomBar

internal object MenuTabParser {

    @Throws(Exception::class)
    fun parseTabs(context: Context, menuRes: Int, requireIcon: Boolean): ArrayList<AnimatedBottomBar.Tab> {
        // The popup is never shown; it only supplies a Menu to inflate into.
        val popup = PopupMenu(context, null)
        MenuInflater(context).inflate(menuRes, popup.menu)

        val tabs = arrayListOf<AnimatedBottomBar.Tab>()
        for (item in popup.menu) {
            // Title is checked before icon, so an item missing both reports the missing title.
            if (requireIcon) {
                if (item.title == null) {
                    throw Exception("Menu item attribute 'title' is missing")
                } else if (item.icon == null) {
                    throw Exception("Menu item attribute 'icon' for tab named '${item.title}' is missing")
                }
            }

            // Without requireIcon, a null title becomes the string "null" through toString, and
            // the icon may be null.
            val tab = AnimatedBottomBar.Tab(
                icon = item.icon,
                title = item.title.toString(),
                id = item.itemId,
                enabled = item.isEnabled
            )

            tabs.add(tab)
        }

        return tabs
    }
}
