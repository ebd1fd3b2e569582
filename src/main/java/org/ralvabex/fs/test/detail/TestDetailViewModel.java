/*
 * Drives the test-taking screen. One view model instance per activity holds a single mutable
 * State: the template model, the current topic index, lazily built TestTopicView pages and the set
 * of answered topic ids. refresh loads the template by id and initialTopic points at the first
 * topic. Every paging step or topic click ends in updateState, which recomputes the count and the
 * navigation and submit flags, then republishes the same State. submit posts each built page's
 * answer string, reporting progress through loadingLiveData and the outcome through
 * submitLiveData.
 */
package org.ralvabex.fs.test.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Data;

import org.ralvabex.fs.article.detail.share.ShareBottomDialogFragment;
import org.ralvabex.fs.common.DetailFactory;
import org.ralvabex.fs.common.IRecyclerViewItem;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.request.info.IdCtoInfo;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.test.common.TestSubmitCtoInfo;
import org.ralvabex.fs.test.common.TestTemplateCtoModel;

public class TestDetailViewModel extends AndroidViewModel {

    private static final String TAG = "TestDetailViewModel";

    private MutableLiveData<Boolean>      loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<SubmitResult> submitLiveData  = new MutableLiveData<>();
    private MutableLiveData<State>        stateData       = new MutableLiveData<>();
    /**
     * The only State this view model builds; updateState republishes this same instance rather
     * than a copy, so observers see changes made in place.
     */
    private State                         state;
    private String                        id;

    /**
     * The factory only matters when the activity has no instance yet; ViewModelProviders keeps one
     * per activity, so later calls return the stored one whatever overload is used.
     */
    public static TestDetailViewModel newInstance(FragmentActivity act, TestTemplateCtoModel model) {
        return ViewModelProviders.of(act, new DetailFactory(ContextUtils.getContext(), model))
                .get(TestDetailViewModel.class);
    }

    public static TestDetailViewModel newInstance(FragmentActivity act, String id) {
        return ViewModelProviders.of(act, new DetailFactory(ContextUtils.getContext(), id))
                .get(TestDetailViewModel.class);
    }

    /**
     * Uses the activity's default provider, so when the screen already created the view model for
     * this activity, the dialog gets that same instance.
     */
    public static TestDetailViewModel newInstance(ShareBottomDialogFragment fragment) {
        return ViewModelProviders.of(fragment.getActivity())
                .get(TestDetailViewModel.class);
    }

    /**
     * The item must be a TestTemplateCtoModel or the cast throws. The id is kept separately so
     * refresh still has one if the state's model is later replaced by null.
     */
    public TestDetailViewModel(@NonNull Application application, IRecyclerViewItem item) {

        super(application);
        TestTemplateCtoModel model = (TestTemplateCtoModel) item;
        // The click callback adds or removes the topic at state.current in dones, so it assumes
        // the click came from the page for the current index, then republishes the state.
        state = new State(model, new TestTopicView.TopicClickHandler() {
            @Override
            public void handler(Boolean multiSelect, Boolean hasSelection) {

                if (hasSelection) state.addDone();
                else state.subDone();
                updateState();
            }
        });
        this.id = model.getId();
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<SubmitResult> getSubmitLiveData() {
        return submitLiveData;
    }

    public MutableLiveData<State> getStateData() {
        return stateData;
    }

    /**
     * Returns at once unless the last updateState found every topic answered. Builds one id/value
     * entry per page in viewMap; for example, a page for topic t1 with value "A,C" yields id=t1,
     * value=A,C.
     */
    public void submit() {

        if (!state.getIsSubmit()) return;
        loadingLiveData.setValue(true);
        TestSubmitCtoInfo info = new TestSubmitCtoInfo();
        info.setTemplateId(state.getModel()
                               .getId());

        for (TestTopicView view : state.getViewMap()
                                       .values()) {

            if (view.getSubmitValueString() != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", view.getModel()
                                  .getId());
                map.put("value", view.getSubmitValueString());
                info.getTopics()
                    .add(map);
            }
        }

        // Both handled outcomes clear the loading flag before publishing the result: code 1 with
        // the response body as message on success, code 0 with the API's message on failure.
        RequestUtils.submitTestTemplate(info, new DefaultCallback<String>(String.class) {

            @Override
            public void onRequestSuccess(final String result) {

                super.onRequestSuccess(result);
                loadingLiveData.setValue(false);
                submitLiveData.setValue(new SubmitResult() {

                    @Override
                    public Integer getCode() {

                        return 1;
                    }

                    @Override
                    public String getMsg() {

                        return result;

                    }
                });
            }


            @Override
            public void onApiFail(final int code, final String msg) {

                super.onApiFail(code, msg);
                loadingLiveData.setValue(false);
                submitLiveData.setValue(new SubmitResult() {

                    @Override
                    public Integer getCode() {

                        return 0;
                    }

                    @Override
                    public String getMsg() {

                        return msg;

                    }
                });
            }
        });
    }

    /**
     * Prefers the id of the model currently held and falls back to the id kept at construction. On
     * success the new model replaces the old one, current is reset to 0 if it has topics, and the
     * state is republished.
     */
    void refresh() {

        IdCtoInfo info;
        if (state.getModel() != null) {
            info = new IdCtoInfo(state.getModel()
                                      .getId());
        } else {
            info = new IdCtoInfo(id);
        }

        RequestUtils.getTestTemplateDetail(
                info, new DefaultCallback<TestTemplateCtoModel>(TestTemplateCtoModel.class) {

                    @Override
                    public void onRequestSuccess(final TestTemplateCtoModel model) {

                        super.onRequestSuccess(model);
                        state.setModel(model);
                        initialTopic(model);
                        updateState();
                    }
                });
    }

    /**
     * Moves only when the flag from the last updateState allows it; with 3 topics, isPrev is false
     * at index 0 and isNext is false at index 2.
     */
    void prevAction() {

        if (state.getIsPrev()) {
            state.setCurrent(state.getCurrent() - 1);
            updateState();
        }
    }

    void nextAction() {

        if (state.getIsNext()) {
            state.setCurrent(state.getCurrent() + 1);
            updateState();
        }
    }

    /**
     * Leaves current unchanged (initially -1) when there are no topics, and getCurrentTopicView
     * must then not be called since it indexes the topic list with it.
     */
    void initialTopic(TestTemplateCtoModel model) {

        if (model == null || model.getTopics() == null || model.getTopics()
                                                              .size() == 0) return;
        state.setCurrent(0);
    }

    /**
     * Example: 3 topics, current 1 and dones {t1,t2} give isPrev true, isNext true and isSubmit
     * false; answering t3 makes dones hold 3 ids and isSubmit true. With no model or no topic list
     * only count is reset, and the three flags keep their previous values.
     */
    void updateState() {

        if (state.getModel() == null || state.getModel()
                                             .getTopics() == null) {
            state.setCount(0);
        } else {
            state.setCount(state.getModel()
                                .getTopics()
                                .size());
            state.setIsPrev(state.getCount() > 0 && state.getCurrent() > 0);
            state.setIsNext(
                    state.getCount() > 0 && state.getCurrent() < state.getCount() - 1);
            state.setIsSubmit(state.getDones()
                                      .size() > 0 &&
                              state.getDones()
                                      .size() == state.getCount());
        }

        stateData.setValue(state);
    }

    @Data
    public class State {

        /**
         * Ids of topics whose page has a selection; being a set, repeated clicks on one topic
         * count once.
         */
        private Set<String>     dones    = new HashSet<>();
        private Boolean         isPrev   = false;
        private Boolean         isNext   = false;
        private Boolean         isSubmit = false;
        private Integer         count    = 0;
        /**
         * Index into the model's topic list; -1 until initialTopic runs on a model with topics.
         */
        private Integer         current  = -1;
        private Map<Integer, TestTopicView>         viewMap = new HashMap<>();
        private TestTemplateCtoModel                model;
        private TestTopicView.TopicClickHandler     handler;

        State(TestTemplateCtoModel model, TestTopicView.TopicClickHandler handler) {

            this.model = model;
            this.handler = handler;
        }

        /**
         * Builds a page the first time an index is visited and caches it by index, so selections
         * survive paging back and forth. Requires a model and a valid current index.
         */
        TestTopicView getCurrentTopicView() {

            if (viewMap.get(current) != null) {
                return viewMap.get(current);
            }

            TestTopicView view = new TestTopicView(ContextUtils.getContext());
            state.getViewMap()
                 .put(current, view);
            view.setup(model.getTopics()
                            .get(current), handler);
            return view;
        }

        void addDone() {

            dones.add(model.getTopics()
                           .get(current)
                           .getId());
        }

        void subDone() {

            dones.remove(model.getTopics()
                              .get(current)
                              .getId());
        }
    }

    /**
     * Code 1 marks a successful submit and 0 an API failure, as set in submit.
     */
    interface SubmitResult {

        Integer getCode();

        String getMsg();
    }
}
