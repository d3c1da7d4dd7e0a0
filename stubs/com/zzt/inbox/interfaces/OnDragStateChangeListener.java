/* Stand-in for the InboxLayout library (com.zzt.inbox): told when a drag crosses the close distance. */
package com.zzt.inbox.interfaces;

import com.zzt.inbox.widget.InboxLayoutBase;

public interface OnDragStateChangeListener {
    void dragStateChange(InboxLayoutBase.DragState state);
}
