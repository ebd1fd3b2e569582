/*
 * Lets the user drill down a tree of areas, fetched once through ShopConfigService.area into an
 * AreaMapModel whose get(offset) returns the child list of that offset. The selected path lives in
 * currentLev, from the top level down. setCurrentLev is the single place that points the adapter
 * at the children of the last selected level, toggles the empty view and rebuilds the tappable
 * path chips. setup loads the tree before it pre-fills a path, and ok reaches the callback only
 * when the last chosen level has no children.
 */
package org.ralvabex.fs.shopSystem.address.area;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.shopSystem.address.common.AreaLevModel;
import org.ralvabex.fs.shopSystem.address.common.AreaMapModel;
import org.ralvabex.fs.shopSystem.config.service.ShopConfigService;

public class ShopAreaSelectorView extends LinearLayout implements AdapterView.OnItemClickListener {
  AreaLevAdapter adapter;
  /**
   * The selected path, with index 0 as the top level. After a back or a chip tap it is a subList
   * view of the earlier list.
   */
  List<AreaLevModel> currentLev = new ArrayList<>();

  @BindView(R.id.act_shop_area_selector_current)
  LinearLayout currentView;
  @BindView(R.id.act_shop_area_selector_list)
  ListView listView;
  @BindView(R.id.act_shop_area_selector_empty_view)
  RelativeLayout emptyView;

  /**
   * Null until setup runs, so ok and cancel are skipped before then.
   */
  ShopAreaSelectorViewCallback callback;

  public ShopAreaSelectorView(@NonNull Context context) {
    super(context);
    init(context, null);
  }

  public ShopAreaSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ShopAreaSelectorView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
    // Must come before ButterKnife.bind, because binding looks up the required views inside this
    // inflated layout.
    inflate(context, R.layout.act_shop_area_selector, this);
    ButterKnife.bind(this);
    // Starts from an empty model, so the list shows nothing until load succeeds.
    adapter = new AreaLevAdapter(context, new AreaMapModel());
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
  }

  public interface ShopAreaSelectorViewCallback {
    /**
     * Receives the full selected path, top level first, ending at a level with no children.
     */
    void ok(List<AreaLevModel> areaLevs);

    void cancel();
  }

  interface ShopAreaSelectorViewLoadCallback {
    void loaded();
  }

  public void setup(
      AreaLevModel provinceLev,
      AreaLevModel cityLev,
      AreaLevModel regionLev,
      ShopAreaSelectorViewCallback callback) {
    // The path is only pre-filled once the tree has loaded, because setCurrentLev needs the data
    // to pick the child list.
    final ShopAreaSelectorView self = this;
    this.callback = callback;
    load(
        new ShopAreaSelectorViewLoadCallback() {
          @Override
          public void loaded() {
            List<AreaLevModel> lev = new ArrayList<>();
            if (provinceLev != null) lev.add(provinceLev);
            // Levels are kept only as an unbroken prefix. A city without a province, or a region
            // without a city, is dropped. For example, province plus region with a null city gives
            // a path of just the province.
            if (provinceLev != null && cityLev != null) {
              lev.add(cityLev);
            }
            if (provinceLev != null && cityLev != null && regionLev != null) {
              lev.add(regionLev);
            }
            self.currentLev = lev;
            self.setCurrentLev(lev);
          }
        });
  }

  boolean loaded = false;

  void load(final ShopAreaSelectorViewLoadCallback cb) {
    ShopConfigService.area(
        new DefaultCallback<AreaMapModel>(AreaMapModel.class) {
          @Override
          public void onRequestSuccess(AreaMapModel model) {
            super.onRequestSuccess(model);
            // The path is reset to the top level before cb.loaded, so a failed pre-fill still
            // leaves a usable top-level list.
            adapter.setData(model);
            setCurrentLev(new ArrayList<AreaLevModel>());
            cb.loaded();
          }

          @Override
          public void onFinish() {
            super.onFinish();
            // Set when the request completes, separately from success; cb.loaded runs only on
            // success.
            loaded = true;
          }
        });
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Rejects a level already in the path, whether it matches by equals or by a shared non-null
    // offset. Otherwise it appends the level, and the list moves to that level's children.
    AreaLevModel lev = (AreaLevModel) adapter.getItem(position);
    // 已选过的层级不再重复添加
    for (AreaLevModel item : currentLev) {
      if (item.equals(lev) || (item.getOffset() != null && item.getOffset().equals(lev.getOffset())))
        return;
    }
    // If currentLev is a subList view here, this add also inserts into the list it was cut from.
    currentLev.add(lev);
    setCurrentLev(currentLev);
  }

  void refreshLev() {
    final ShopAreaSelectorView self = this;
    currentView.removeAllViews();
    for (int i = 0; i < currentLev.size(); i++) {
      AreaLevModel item = currentLev.get(i);
      TextView tv = new TextView(getContext());
      LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The margin is in pixels, and the text size is in sp, the default unit of setTextSize.
      lp.setMarginEnd(5);
      tv.setBackgroundResource(R.drawable.order_comment_score_btn_bg);
      tv.setTextSize(14);
      tv.setLayoutParams(lp);
      // The chip's index in the path. Tapping chip i cuts the path to subList(0, i), which drops
      // that level and everything after it. For [province, city, region], tapping city leaves
      // [province] and lists that province's children again. Tapping index 0 returns to the top
      // level.
      tv.setTag(i);
      tv.setText(item.getTitle());
      tv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          int i = (Integer)v.getTag();
          List<AreaLevModel> lev = self.currentLev.subList(0, i);
          self.setCurrentLev(lev);
        }
      });
      currentView.addView(tv);
    }
  }

  void okAction() {
    // `&&` binds tighter than `||`, so this returns when the last level has no offset, or when it
    // has a non-empty child list. The callback fires only for a level with an offset whose
    // children are missing or empty.
    if (currentLev.size() == 0) return;
    AreaLevModel last = currentLev.get(currentLev.size() - 1);
    // 只有选到没有下级的层级时才回调
    if (last.getOffset()==null || adapter.getData().get(last.getOffset())!=null && adapter.getData().get(last.getOffset()).size()>0) return;
    if (callback!=null) callback.ok(currentLev);
  }

  void backAction() {
    // A single remaining level is kept, so back never empties the path. Only the first chip tap
    // does that.
    if (currentLev.size() > 1) {
      List<AreaLevModel> lev = currentLev.subList(0, currentLev.size() - 1);
      setCurrentLev(lev);
    }
  }

  void setCurrentLev(List<AreaLevModel> lev) {
    this.currentLev = lev;
    if (this.currentLev.size() > 0) {
      // An empty path maps to DEFAULT_CURRENT, the key of the top-level list.
      adapter.setCurrent(currentLev.get(currentLev.size() - 1).getOffset());
    }else{
      adapter.setCurrent(AreaLevAdapter.DEFAULT_CURRENT);
    }
    // The empty view appears only once a level is chosen and that level has no children. An empty
    // top level shows a bare list instead.
    if (this.currentLev.size() > 0 && adapter.getCount() == 0) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
    refreshLev();
    adapter.notifyDataSetChanged();
  }

  class AreaLevAdapter extends BaseAdapter {
    /**
     * Key of the top-level entries in the area model.
     */
    static final String DEFAULT_CURRENT = "0";
    private LayoutInflater mInflater;
    AreaMapModel data;

    public AreaMapModel getData() {
      return data;
    }

    public void setData(AreaMapModel data) {
      // A null model is replaced by an empty one, so data is never null after construction.
      if (data == null) data = new AreaMapModel();
      this.data = data;
    }

    public AreaLevAdapter(Context context, AreaMapModel data) {
      mInflater = LayoutInflater.from(context);
      setData(data);
    }

    private String current = DEFAULT_CURRENT;

    public void setCurrent(String offset) {
      this.current = offset;
    }

    @Override
    public int getCount() {
      // No list stored for the current key counts as zero rows.
      if (data != null && data.get(current) != null) return data.get(current).size();
      return 0;
    }

    @Override
    public Object getItem(int position) {
      if (data != null && data.get(current) != null) return data.get(current).get(position);
      return null;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      convertView = mInflater.inflate(R.layout.act_shop_area_selector_list_item, null);
      TextView title = convertView.findViewById(R.id.act_shop_area_selector_list_item_text);
      // Assumes a list exists for current. ListView only asks for rows while getCount is above
      // zero.
      title.setText(data.get(current).get(position).getTitle());
      return convertView;
    }
  }

  @OnClick({
    R.id.act_shop_area_selector_cancel,
    R.id.act_shop_area_selector_ok,
    R.id.act_shop_area_selector_back
  })
  void onClick(View view) {
    // The cancel, ok and back buttons all route here, and cancel reaches the callback only if
    // setup has set it.
    switch (view.getId()) {
      case R.id.act_shop_area_selector_back:
        backAction();
        break;
      case R.id.act_shop_area_selector_ok:
        okAction();
        break;
      case R.id.act_shop_area_selector_cancel:
        if (callback!=null) callback.cancel();
        break;
    }
  }
}
