/* Stand-in for the InboxLayout library (com.zzt.inbox): the panel as used in layouts. */
package com.zzt.inbox.widget;

import android.content.Context;
import android.util.AttributeSet;

public class InboxLayoutScrollView extends InboxLayoutBase {
    public InboxLayoutScrollView(Context context) {
        super(context);
    }

    public InboxLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
