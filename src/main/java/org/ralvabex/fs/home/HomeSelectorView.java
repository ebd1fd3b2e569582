/*
 * A tile view that shows a column entry's icon, title and optional subtitle. A constructor picks
 * which layout gets inflated, and ButterKnife then binds the children. setModel fills the tile
 * from a SystemColumnCtoModel, and a title given in XML is applied once during init. The subtitle
 * and background views are optional, so layouts that lack them still work.
 */
package org.ralvabex.fs.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.ralvabex.fs.R;
import org.ralvabex.fs.columnView.IColumnView;
import org.ralvabex.fs.common.widget.AppImageView;
import org.ralvabex.fs.system.SystemColumnCtoModel;

public class HomeSelectorView extends FrameLayout implements IColumnView.ItemView {
    @BindView(R.id.ly_home_selector_icon)
    AppImageView lyHomeSelectorIcon;
    @BindView(R.id.ly_home_selector_title)
    TextView lyHomeSelectorTitle;
    @BindView(R.id.ly_home_selector_subtitle)
    @Nullable
    TextView subtitleView;
    @BindView(R.id.ly_home_selector_bg)
    @Nullable
    View bg;
    // A view declared in a layout file takes the plain tile.
    int uiType = R.layout.column_cate_item_a;

    /**
     * Returns null when the inflated layout has no ly_home_selector_bg view.
     */
    public View getBg() {
        return bg;
    }

    @Override
    public void setModel(SystemColumnCtoModel  model) {
        // A null model leaves whatever text and image the tile already shows.
        if(model==null)return;
        lyHomeSelectorTitle.setText(model.getTitle());
        lyHomeSelectorIcon.loadUrl(model.getIcon());
        // The subtitle is written only when the chosen layout contains that view.
        if(subtitleView!=null)subtitleView.setText(model.getSubtitle());
    }

    /**
     * uiType is assigned after the field initializer has run and before init, so the caller's
     * layout is the one inflated. The AttributeSet constructors keep the default layout.
     */
    public HomeSelectorView(@NonNull Context context,int uiType) {
        super(context);
        this.uiType=uiType;
        init(context, null);
    }

    public HomeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HomeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflation has to come before ButterKnife.bind, because binding looks the IDs up among the
     * children it just attached. The hsv_title attribute is read last so it overrides any title
     * set in the layout, and a missing attribute sets the title to null.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(uiType, this, true);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeSelectorView);
            String title = typedArray.getString(R.styleable.HomeSelectorView_hsv_title);
            lyHomeSelectorTitle.setText(title);
            // The TypedArray goes back to the pool once the title is read, and it can't be used
            // after this.
            typedArray.recycle();
        }
    }
}
