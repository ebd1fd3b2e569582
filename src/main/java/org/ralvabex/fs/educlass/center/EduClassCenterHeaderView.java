/*
 * Vertical header for the teaching-center list: it inflates its layout into itself, binds three
 * child views and sets up two category grids plus a "more" bar. The upper grid shows three items
 * per row with backgrounds cycling through three colors. The lower grid shows two items per row,
 * and each item opens an activity chosen by its id. The "more" bar opens the test list for the
 * list column of bo. bo stays null until the owner calls setBo.
 */
package org.ralvabex.fs.educlass.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.ArticleListHeaderView;
import org.ralvabex.fs.columnView.CateView;
import org.ralvabex.fs.columnView.IColumnView;
import org.ralvabex.fs.educlass.mylist.MyEduClassListActivity;
import org.ralvabex.fs.home.HomeModuleArgBO;
import org.ralvabex.fs.home.HomeSelectorView;
import org.ralvabex.fs.system.SystemColumnCtoModel;
import org.ralvabex.fs.test.list.TestListActivity;
import org.ralvabex.fs.test.mylist.MyTestListActivity;

/**
 * 教学中心首页头部view
 */
public class EduClassCenterHeaderView extends LinearLayout {

    /**
     * Null until setBo is called; the "more" click checks for null and does nothing until then.
     */
    HomeModuleArgBO bo;
    @BindView(R.id.item_educlass_home_cate_view)
    public CateView homeCateView;

    public void setBo(HomeModuleArgBO bo) {
        this.bo = bo;
    }

    public CateView getHomeCateView() {
        return homeCateView;
    }

    public CateView getMyCateView() {
        return myCateView;
    }

    @BindView(R.id.item_educlass_home_my_cate_view)
    CateView myCateView;

    @BindView(R.id.item_educlass_test_more)
    ArticleListHeaderView listHeaderView;

    /**
     * The view model gives its fixed my-category items these ids, and the click handler below
     * matches on them.
     */
    public static final String DEFAULT_ITEM_MY_CLASS = "my_class";
    public static final String DEFAULT_ITEM_MY_TEST = "my_test";


    public EduClassCenterHeaderView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public EduClassCenterHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EduClassCenterHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {


        // The layout must be inflated into this view before ButterKnife.bind, or the bound ids
        // would not be found.
        inflate(context, R.layout.item_educlasss_center_header, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
        // Picked by pos % 3 in configView; for example pos 4 gives index 1, the orange color, and
        // pos 5 gives index 2.
        final int[] colors = new int[]{R.color._6AC6A7, R.color.systemOrangeColor, R.color._8EC6FC};
        homeCateView.setRenderCateOption(new IColumnView.RenderOptionCallback() {
            @Override
            public IColumnView.ItemView renderItem() {
                return new HomeSelectorView(getContext(), R.layout.column_cate_item_c);
            }

            @Override
            public int rowsize() {
                return 3;
            }

            @Override
            public boolean setClickListener(View item, SystemColumnCtoModel model) {
                // Returns false and attaches no listener, unlike the lower grid, which sets its
                // own listener and returns true.
                return false;
            }

            @Override
            public void configView(View item, int pos) {
                HomeSelectorView itemView = (HomeSelectorView) item;
                // Items whose getBg() is null keep their layout background.
                if (itemView.getBg() != null) {
                    itemView.getBg().setBackgroundColor(getResources().getColor(colors[pos % 3]));
                }
            }
        });
        getMyCateView().setRenderCateOption(new IColumnView.RenderOptionCallback() {
            @Override
            public void configView(View item, int pos) {

            }

            @Override
            public IColumnView.ItemView renderItem() {
                return new HomeSelectorView(getContext(), R.layout.column_cate_item_d);
            }

            @Override
            public int rowsize() {
                return 2;
            }

            @Override
            public boolean setClickListener(View item, final SystemColumnCtoModel model) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The constant is the receiver, so a null model id does not throw; an id
                        // matching neither constant makes the click do nothing.
                        if (DEFAULT_ITEM_MY_TEST.equals(model.getId())) {
                            MyTestListActivity.start(getContext(), R.string.my_test);
                        } else if (DEFAULT_ITEM_MY_CLASS.equals(model.getId())) {
                            MyEduClassListActivity.start(getContext(), R.string.my_baoming);
                        }
                    }
                });
                return true;
            }
        });
        listHeaderView.setClickMore(new ArticleListHeaderView.ClickMore() {
            @Override
            public void click() {
                if (bo != null) {
                    // The value of the list column from bo selects which test list opens, and the
                    // literal is passed as the title.
                    TestListActivity.start(getContext(), bo.getList().getValue(), "最新试题");
                }
            }
        });

    }

}
