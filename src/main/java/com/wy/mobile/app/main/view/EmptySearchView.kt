/*
 * A RelativeLayout that fills itself with layout_empty_search_view from each of its three
 * constructors, so it gets the same content whether it is built in code or from XML.
 */
package com.wy.mobile.app.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.wy.mobile.R

class EmptySearchView : RelativeLayout {

    constructor(context: Context?) : super(context) {

        // Inflating with this as the root attaches the layout's views as children of this view.
        inflate(getContext(), R.layout.layout_empty_search_view, this)

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        inflate(getContext(), R.layout.layout_empty_search_view, this)

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        inflate(getContext(), R.layout.layout_empty_search_view, this)

    }

}
