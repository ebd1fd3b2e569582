/*
 * Serves pages of test templates to the base list model and keeps a State LiveData for the header.
 * The constructor seeds State with the module arguments, empty banner and category lists, and two
 * fixed my-category entries whose ids match the header's constants. onRefresh runs the base
 * refresh and then loadCates. Each column load writes its records into the same State object and
 * sets it again so observers see the change. Failures in the column loads are not handled here, so
 * the previous lists stay in place.
 */
package org.ralvabex.fs.educlass.center;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.home.HomeFactory;
import org.ralvabex.fs.home.HomeModuleArgBO;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.system.SystemColumnCtoModel;
import org.ralvabex.fs.system.SystemColumnListCtoModel;
import org.ralvabex.fs.system.dto.SystemColumnDTO;
import org.ralvabex.fs.system.service.SystemService;
import org.ralvabex.fs.test.common.TestTemplateCtoModel;
import org.ralvabex.fs.test.common.TestTemplateListCtoModel;

public class EduClassCenterViewModel extends AbsListViewModel<TestTemplateCtoModel> {
    private MutableLiveData<EduClassCenterViewModel.State> stateMutableLiveData = new MutableLiveData<>();

    /**
     * ViewModelProviders returns the instance already stored for this fragment if one exists, and
     * the factory, with this bo, is used only when it creates a new one.
     */
    public static EduClassCenterViewModel newInstance(Fragment fragment, @NonNull HomeModuleArgBO bo) {
        return ViewModelProviders.of(fragment, new HomeFactory(ContextUtils.getContext(), bo)).get(EduClassCenterViewModel.class);
    }

    public EduClassCenterViewModel(@NonNull Application application, @NonNull HomeModuleArgBO bo) {
        super(application);

        // These two entries are built locally and never requested, so the lower header grid always
        // shows exactly these two items.
        List<SystemColumnCtoModel> mCateData = new ArrayList<>();
        SystemColumnCtoModel myClassItem = new SystemColumnCtoModel();
        myClassItem.setId(EduClassCenterHeaderView.DEFAULT_ITEM_MY_CLASS);
        myClassItem.setTitle("我的课程");
        myClassItem.setSubtitle("查看我参与的课程");
        myClassItem.setIcon("https://files.example/fileDir/class_center_4.png");
        mCateData.add(myClassItem);
        SystemColumnCtoModel myTestItem = new SystemColumnCtoModel();
        myTestItem.setId(EduClassCenterHeaderView.DEFAULT_ITEM_MY_TEST);
        myTestItem.setTitle("我的测试");
        myTestItem.setSubtitle("查看测试结果");
        myTestItem.setIcon("https://files.example/fileDir/class_center_5.png");
        mCateData.add(myTestItem);
        // Arguments follow State's field order: module arguments, banner, category, then
        // my-category. setValue has to run on the main thread, so this view model must be created
        // there.
        stateMutableLiveData.setValue(new State(bo, new ArrayList<SystemColumnCtoModel>(), new ArrayList<SystemColumnCtoModel>(), mCateData ));
    }

    public MutableLiveData<EduClassCenterViewModel.State> getStateMutableLiveData() {
        return stateMutableLiveData;
    }

    @Override
    protected void loadPage(final int page) {
        // page is final so the callbacks can pass the same page number to processSuccess.
        RequestUtils.getTestTemplateList(new RecordListCtoInfo(page), new DefaultCallback<TestTemplateListCtoModel>(TestTemplateListCtoModel.class) {
            @Override
            public void onRequestSuccess(TestTemplateListCtoModel model) {
                super.onRequestSuccess(model);
                processSuccess(page, model);
            }

            @Override
            public void onRequestFail(String msg) {
                super.onRequestFail(msg);
                processError();
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCates();
    }

    public void loadCarousel() {
        // The column id comes from the carousel enum stored in State; only success is overridden,
        // so a failed request leaves bannerData unchanged.
        SystemColumnDTO dto = new SystemColumnDTO(stateMutableLiveData.getValue().getHomeModuleArgBO().getCarousel().getValue());
        SystemService.column(dto, new DefaultCallback<SystemColumnListCtoModel>(SystemColumnListCtoModel.class) {
            @Override
            public void onRequestSuccess(SystemColumnListCtoModel model) {
                super.onRequestSuccess(model);

                State value = stateMutableLiveData.getValue();
                // The same State instance is changed in place and then set again, which notifies
                // observers even though the reference is the same.
                value.setBannerData(model.getRecords());
                stateMutableLiveData.setValue(value);
            }
        });
    }

    public void loadCates() {
        // Uses the category enum value; a failed request leaves cateData as it was, which is still
        // an empty list before the first success.
        SystemColumnDTO dto = new SystemColumnDTO(stateMutableLiveData.getValue().getHomeModuleArgBO().getCate().getValue());
        SystemService.column(dto, new DefaultCallback<SystemColumnListCtoModel>(SystemColumnListCtoModel.class) {
            @Override
            public void onRequestSuccess(SystemColumnListCtoModel model) {
                super.onRequestSuccess(model);
                State value = stateMutableLiveData.getValue();
                value.setCateData(model.getRecords());
                stateMutableLiveData.setValue(value);
            }
        });
    }


    /**
     * Lombok generates the getters and setters, including getMCateData for mCateData, which the
     * fragment uses, and a constructor whose parameters follow the field order.
     */
    @Data
    @AllArgsConstructor
    public class State {
        private HomeModuleArgBO homeModuleArgBO;
        private List<SystemColumnCtoModel> bannerData;
        private List<SystemColumnCtoModel> cateData;
        private List<SystemColumnCtoModel> mCateData;

    }

}
