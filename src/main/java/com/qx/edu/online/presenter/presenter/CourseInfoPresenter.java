/*
 * Loads one course's details into the course info screen, then its list of packages, and starts
 * the purchase flow. The course id is held in a field set through setId, and the detail, package
 * and purchase requests all read it, so it must be set before initUI. initUI builds the package
 * adapter and then calls initData, which runs the package request only inside the success of the
 * course request. buyCourse checks with the server before opening payment.
 */
package com.qx.edu.online.presenter.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.bean.system.Order;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.main.course.PackageOfCourseAdapter;
import com.qx.edu.online.presenter.ipresenter.course.ICourseInfoPresenter;
import com.qx.edu.online.presenter.iview.course.ICourseInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseInfoPresenter implements ICourseInfoPresenter {
    private static final String TAG = "CourseInfoPresenter";
    private ICourseInfoView mView;
    private UserInteractor mInteractor;
    private int id; // 要查看的课程id
    /**
     * initUI creates it before calling initData, whose package request fills it.
     */
    private PackageOfCourseAdapter mAdapter;

    public CourseInfoPresenter(ICourseInfoView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        // 点击课程包，进入课程包详情
        mAdapter = new PackageOfCourseAdapter(mView, mInteractor);
        mAdapter.setOnItemClickListener(
                (itemView, position, modBean) -> mView.toPackageInfoActivity(modBean.getId()));
        mView.getPackageList().setLayoutManager(
                new LinearLayoutManager(mView.getActivity(), LinearLayoutManager.VERTICAL, false));
        mView.getPackageList().setAdapter(mAdapter);
        // Loading starts only after the adapter and layout manager are attached, so package
        // results always have a target.
        initData();
    }

    @Override
    public void initData() {
        mView.showLoading();
        mInteractor.getCourseInfo(getId(), new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> response) {
                int recode = response.getRecode();
                String msg = response.getMsg();
                // On a failed response the local onError hides the spinner, shows a not-found
                // toast and finishes the activity; retCodeVerify then receives the server code and
                // message.
                if (!response.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }
                // The course sits under the "info" key of the response data map; BeanUtil maps
                // that nested map onto a Course.
                Map<Object, Object> dataMap = (Map<Object, Object>) ((Map<String, Object>) response.getData()).get("info");
                Course course = BeanUtil.getInstance().map2Bean(dataMap, Course.class);
                LogUtils.d(TAG, "onSuccess: " + course);
                mView.getTitleTextView().setText(course.getTitle());
                mView.getPriceTextView().setText("¥" + course.getMoneyPrice());
                mView.getCourseDescTextView().setText(course.getDesc());
                // Appending "" turns the count into text; setText with a bare int would be read as
                // a string resource id.
                mView.getStudentTextView().setText(course.getStudentsNum() + "");
                if (course.getRelCourseSubjectList() != null) {
                    List<String> tags = new ArrayList<>();
                    for (Subject subject : course.getRelCourseSubjectList()) {
                        tags.add(subject.getSubjectTitle());
                        // Each subject contributes its title twice, so three subjects yield six
                        // tags, handed to the tag view as a one-element array of lists.
                        tags.add(subject.getSubjectTitle()); // 标签重复一个
                    }
                    mView.getTagView().setData(new List[]{tags});
                    mView.getTagView().startAnimation();
                }
                // Details are shown, so the first spinner is hidden before the package request
                // raises its own.
                mView.hideLoading();

                // 查询课程包列表
                mView.showLoading();
                // Only the course id is sent and the other filters are null; this request is
                // reached only after the course details succeeded.
                mInteractor.getPackageList(null, getId(), null, null, null, new BaseSubscribe<Response<Package>>() {
                    @Override
                    public void onSuccess(Response<Package> response) {
                        if (!response.isSuccess()) {
                            onError(null);
                            return;
                        }
                        Map<String, Object> data = (Map<String, Object>) response.getData();
                        List<Object> packageList = (List<Object>) data.get("dataList");
                        // An absent or empty "dataList" leaves the adapter untouched, but the
                        // spinner is still hidden.
                        if (packageList != null && packageList.size() != 0) {
                            List<Package> packages = BeanUtil.getInstance().map2BeanForList(packageList, Package.class);
                            mAdapter.setData(packages);
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A package failure keeps the screen open; only the spinner is cleared.
                        super.onError(t);
                        mView.hideLoading();
                    }
                });
            }

            @Override
            public void onError(Throwable t) {
                // t is null when reached from a failed response above, hence the guard.
                if (t != null) {
                    t.printStackTrace();
                }
                mView.hideLoading();
                ToastUtils.showToast("课程不存在");
                // Any failure loading the course closes the screen.
                mView.getActivity().finish();
            }
        });
    }


    public int getId() {
        return id;
    }

    /**
     * Call before initUI or buyCourse; until then every request uses 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Asks isCourseBought about the current id; a successful response opens payment with this id
     * and type code 3, while a failed one hides the spinner through onError and passes the code to
     * retCodeVerify.
     */
    public void buyCourse() {
        mView.showLoading();
        mInteractor.isCourseBought(getId(), new BaseSubscribe<Response<Order>>() {
            @Override
            public void onSuccess(Response<Order> response) {
                int recode = response.getRecode();
                String msg = response.getMsg();
                if (!response.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }
                mView.toPayActivity(getId(), 3);
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mView.hideLoading();
            }
        });
    }
}
