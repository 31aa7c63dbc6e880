/*
 * Runs a discovery screen that pairs a user search list with a swipeable pager of recommended
 * users, choosing between them from the signed-in user's own profile. Typing in the search box
 * waits 200 ms, then asks the view model for matching users; results are shown only if the box
 * still holds the same text when they arrive. The pager is filled in pages through
 * mViewModel.recommend, and stretching past its end or a preload request fetches the next page
 * into mAdapterRecommend. showRecommend is the single entry point that reloads the profile and
 * decides between the profile card and the pager; it runs on start, on a CODE_QUN_XIANG event and
 * when the IM layer reports a change to that same profile.
 */
package com.wy.mobile.app.discover

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.im.activity.ActIMUserInfo
import com.wy.mobile.app.main.mvvm.VMMain
import com.wy.mobile.app.main.fragment.FragRecommend
import com.wy.mobile.app.main.view.DialogEditUserInfo
import com.wy.mobile.app.main.view.EmptySearchView
import com.wy.mobile.app.main.view.ViewRecommendLoadMore
import com.wy.mobile.app.me.activity.ActMeCode
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.common.verifyOk
import com.wy.mobile.databinding.FragDiscoverBinding
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.event.Message
import com.wy.mobile.zbase.recyclerview.GRecyclerView
import com.wy.mobile.zbase.recyclerview.GRefreshListener
import com.wy.mobile.zbase.recyclerview.adapter.BasePagerAdapter
import com.wy.mobile.zbase.recyclerview.adapter.BaseViewAdapter
import com.wy.mobile.zbase.recyclerview.adapter.SingleTypeAdapter
import com.wy.mobile.zbase.viewpager.OnStretchListener
import com.wy.mobile.zbase.viewpager.StretchPager
import com.wy.mobile.zbean.BeanContactsInfo
import com.wy.mobile.zbean.BeanUser
import com.wy.sdk.IMFriendManager
import com.wy.sdk.IMManager
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback
import com.wy.sdk.listener.IMListener

/**
 * Looks up views through the fragment's root view on each access, so handlers that run after the
 * view is gone check view for null first.
 */
class FragDiscover : BaseFragment<FragDiscoverBinding, VMMain>() {
    //最近一次的点击时间
    var clickTime: Long = 0
    /**
     * Created in initEvents and removed in onDestroy, so the same instance must be kept for
     * removeListener to match it.
     */
    var imListener: IMListener? = null
    /**
     * Passed as the second refresh view of the stretch pager in initView, shown while the user
     * drags past the last page.
     */
    val recommendLoadMore: ViewRecommendLoadMore by lazy {
        ViewRecommendLoadMore(mContext)
    }

    /**
     * Cached from the last successful getUser call in showRecommend, before the view check, so it
     * is set even if the view is already gone; onClickEvent and the IM listener read it.
     */
    var mUser: IMUserProfile? = null
    /**
     * Each page builds a new FragRecommend for the bean at that position; it uses
     * childFragmentManager so the page fragments belong to this fragment.
     */
    val mAdapterRecommend: BasePagerAdapter<BeanUser> by lazy {
        object : BasePagerAdapter<BeanUser>(childFragmentManager, mutableListOf()) {
            override fun getItem(position: Int): Fragment {
                val bean = data.get(position)
                return FragRecommend().initData(bean)
            }
        }
    }
    /**
     * Shown by the search list when its adapter holds no rows.
     */
    val emptySearchView by lazy {
        EmptySearchView(mContext)
    }
    val mSearchAdapter: SingleTypeAdapter<BeanContactsInfo> by lazy {
        var adapter = SingleTypeAdapter<BeanContactsInfo>(
            mContext,
            R.layout.item_search_user,
            mutableListOf()
        )
        adapter.setPresenter(object : BaseViewAdapter.Presenter<BeanContactsInfo> {
            override fun onItemClick(
                position: Int,
                v: View,
                t: BeanContactsInfo,
                mData: MutableList<BeanContactsInfo>
            ) {
                // Opens the profile screen only when the contact has a non-empty friend userId, so
                // the non-null assertion on the next line cannot fail.
                if (t.friend?.userId.isNullOrEmpty().not()) {
                    val userId = t.friend!!.userId
                    startActivity(ActIMUserInfo::class.java, ActIMUserInfo.getBundle("ActMain", userId))
                }
            }

            override fun onItemLongClick(
                position: Int,
                v: View,
                t: BeanContactsInfo,
                mData: MutableList<BeanContactsInfo>
            ) {
            }
        })
        return@lazy adapter
    }

    /**
     * 初始化布局
     */
    override fun initView(v: View?, savedInstanceState: Bundle?) {
        // Uses the fragment's view rather than the parameter v.
        view!!.findViewById<GRecyclerView>(R.id.rv_search).apply {
            setLayoutManager(LinearLayoutManager(mContext))
            setAdapter(mSearchAdapter)
            setEmptyView(emptySearchView)
            loadMoreEnabled(true)
            // Only load-more is handled; onRefresh is left empty.
            refreshListener = object : GRefreshListener {
                override fun onLoadMore() {
                    // Advances the page counter before the query, so the first load-more after a
                    // new search (which resets start to 1) asks for page 2.
                    start++
                    mViewModel.queryUserList(
                        mSearchAdapter.data,
                        view!!.findViewById<EditText>(R.id.et_search).text.toString(),
                        start,
                        limit
                    ) {
                        // Drops results that arrive after the view is destroyed.
                        if (view == null) return@queryUserList
                        // Drops results that arrive after the search box was cleared, since
                        // clearing already emptied the adapter.
                        if ((view!!.findViewById<EditText>(R.id.et_search).text.toString().isBlank())) return@queryUserList
                        mSearchAdapter.addAll(it)
                        view!!.findViewById<GRecyclerView>(R.id.rv_search).loadMoreEnd()
                    }
                }

                override fun onRefresh() {

                }
            }
        }
        view!!.findViewById<StretchPager>(R.id.vp_recommend).apply {
            // Drag distance of 70 dp is converted to pixels for the pager.
            setDragOffset(SizeUtils.dp2px(70f))
            setRefreshView(null, recommendLoadMore)
            // The same value 16 is compared against the release direction in onRelease to decide
            // when to fetch more.
            setStretchModel(16)
        }
    }
    override fun initEvents() {
        imListener = object : IMListener(){
            override fun onUpdateUserProfile(profile: IMUserProfile) {
                super.onUpdateUserProfile(profile)
                // Reacts only to updates of the signed-in user's own profile, as last cached in
                // mUser.
                if(profile.userId==mUser?.userId){
                    showRecommend()
                }
            }
        }
        IMUIManager.getInstance().addListener(imListener!!)
        view!!.findViewById<ImageView>(R.id.iv_left_search).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_code).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_ok_qun_xiang).setOnClickListener(this)
        view!!.findViewById<EditText>(R.id.et_search).apply {
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == 3) {
                    // Hides the keyboard for this editor action, and returning false leaves the
                    // default handling in place.
                    KeyboardUtils.hideSoftInput(requireActivity())
                }
                false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every text change restarts paging at 1 for the new query.
                    start = 1
                        // An empty box hides the list and the clear button and empties the
                        // results, without any request.
                        if (s.isNullOrEmpty()) {
                            view!!.findViewById<GRecyclerView>(R.id.rv_search).visibility = View.GONE
                            view!!.findViewById<ImageView>(R.id.iv_left_search).visibility =
                                View.GONE
                            mSearchAdapter.clear()
                        } else{
                            // The request waits 200 ms; start and the text are read when the
                            // delayed block runs, not when the key was typed.
                            this@apply.postDelayed({
                                val query = s.toString()
                                mViewModel.queryUserList(
                                    null,
                                    query,
                                    start,
                                    limit
                                ) {
                                    if (view == null) return@queryUserList
                                    // s is the live Editable, so this compares the query sent with
                                    // the text now in the box; results for an older query, for
                                    // example "ab" arriving after the user typed "abc", are
                                    // dropped.
                                    if (!s.isNullOrEmpty() && query == s.toString()) {
                                        view!!.findViewById<GRecyclerView>(R.id.rv_search).visibility =
                                            View.VISIBLE
                                        view!!.findViewById<ImageView>(R.id.iv_left_search).visibility =
                                            View.VISIBLE
                                        // If a load-more is in progress the page is appended and
                                        // the load-more state ended; otherwise the list is
                                        // replaced with the new results.
                                        if (view!!.findViewById<GRecyclerView>(R.id.rv_search).isLoadMore()) {
                                            mSearchAdapter.addAll(it)
                                            view!!.findViewById<GRecyclerView>(R.id.rv_search).loadMoreEnd()
                                        } else {
                                            mSearchAdapter.set(it)
                                        }
                                    }
                                }
                            }, 200)
                        }
                }
            })
        }
        view!!.findViewById<StretchPager>(R.id.vp_recommend)
            .setOnStretchListener(object : OnStretchListener {
                override fun onScrolled(direction: Int, distance: Int) {
                }

                override fun onRelease(direction: Int) {
                    // Only a release in the direction matching the stretch model set in initView
                    // fetches the next page.
                    if (16 == direction) {
                        mViewModel.recommendPage++
                        mViewModel.recommend(mViewModel.recommendPage, mAdapterRecommend.data)
                        {
                            // New pages count only if they are non-empty and not all already
                            // present; for example with 5 pages shown and 3 new ones, position is
                            // 5, the first new page, and the pager jumps there.
                            if (it.isNotEmpty() && !mAdapterRecommend.data.containsAll(it)) {
                                val position: Int = mAdapterRecommend.data.size
                                ToastUtils.showShort("发现了${it.size}个群像")
                                mAdapterRecommend.addAll(it)
                                view!!.findViewById<StretchPager>(R.id.vp_recommend).currentItem =
                                    position
                            } else
                                ToastUtils.showShort("暂时没有更多群像")
                        }
                    }
                }

                // Fetches the next page quietly and appends it without a toast or moving the
                // pager; it advances the same recommendPage that onRelease uses.
                override fun onPreload() {
                    mViewModel.recommendPage++
                    mViewModel.recommend(mViewModel.recommendPage, mAdapterRecommend.data) {
                        if (it.isNotEmpty() && !mAdapterRecommend.data.containsAll(it)) {
                            mAdapterRecommend.addAll(it)
                        }
                    }
                }

                override fun onRefresh(direction: Int, distance: Int) {
                }
            })
    }
    override fun onClickEvent(v: View) {
        when (v) {
            view!!.findViewById<ImageView>(R.id.iv_left_search) -> {
                if (view!!.findViewById<GRecyclerView>(R.id.rv_search).visibility == View.VISIBLE) {
                    // Clears the search only while results are visible; the text watcher then
                    // hides the list and empties it.
                    view!!.findViewById<EditText>(R.id.et_search).setText("")
                }
            }

            view!!.findViewById<ImageView>(R.id.iv_code) -> startActivity(
                ActMeCode::class.java,
                null
            )

            // A verified user sees recommendations, first through mViewModel.permit when
            // AppData.qunXiang is 0 and directly otherwise; an unverified or not yet loaded user
            // gets the edit-profile dialog.
            view!!.findViewById<TextView>(R.id.tv_ok_qun_xiang) -> if (mUser?.verifyOk() == true) if (AppData.qunXiang == 0) mViewModel.permit { showRecommend() } else showRecommend() else DialogEditUserInfo(
                "FragSearch"
            ).show(childFragmentManager, "DialogEditUserInfo")
        }
    }

    override fun initObject() {
        showRecommend()
    }

    /**
     * The throttle applies only when originClick is true, but clickTime is updated on every call;
     * for example a call at 1000 ms followed by one at 2500 ms is rejected because 1500 is under
     * 2000.
     */
    fun showRecommend(originClick: Boolean = false) {
        //防止快速点击
        if(originClick&&(System.currentTimeMillis() - clickTime) < 2000L){
            ToastUtils.showShort("太快啦，休息一下吧~")
            return
        }
        clickTime = System.currentTimeMillis()
        // Each reload starts recommendations again from page 1.
        mViewModel.recommendPage = 1
        IMFriendManager.getInstance().getUser(IMManager.getInstance().userId,
            object : IMCallback<IMUserProfile> {
                override fun onSuccess(data: IMUserProfile) {
                    mUser = data
                    if (view == null) return
                    // When AppData.qunXiang is 0 or the profile is not verified, the pager is
                    // emptied and the user's own card is shown; otherwise the card is hidden and
                    // page 1 is loaded into the pager.
                    if (AppData.qunXiang == 0 || !data.verifyOk()) {
                        reset()
                        view!!.findViewById<LinearLayout>(R.id.ll_user_card).visibility = View.VISIBLE
                        // The portrait URL is the IM media base joined directly to the stored
                        // portrait path.
                        Glide.with(mContext)
                            .load(IMUIManager.getInstance().apiMedia + data.portrait).apply(GlideOptions.round3)
                            .into(view!!.findViewById<ImageView>(R.id.iv_header))
                        view!!.findViewById<TextView>(R.id.tv_name).text = data.userName
                        view!!.findViewById<TextView>(R.id.tv_signature).text = data.signature
                    } else {
                        view!!.findViewById<LinearLayout>(R.id.ll_user_card).visibility = View.GONE
                        mViewModel.recommendPage = 1
                        mViewModel.recommend(mViewModel.recommendPage, mAdapterRecommend.data) {
                            if (view == null) return@recommend
                            mAdapterRecommend.addAll(it)
                            // The adapter is set again after adding, so the pager rebuilds its
                            // pages from the new data.
                            view!!.findViewById<StretchPager>(R.id.vp_recommend).setAdapter(
                                mAdapterRecommend
                            )
                        }
                    }
                }

                override fun onError(code: String, message: String) {
                    // Shows the error code and message as returned, and the screen stays as it
                    // was.
                    ToastUtils.showShort("$code:$message")
                }
            })
    }

    fun reset() {
        // Clearing the text also runs the text watcher, which hides the search list and empties
        // its results.
        view!!.findViewById<EditText>(R.id.et_search)?.setText("")
        KeyboardUtils.hideSoftInput(requireActivity())
        mAdapterRecommend.clear()
        // Reassigning the emptied adapter makes the pager drop its old pages.
        view!!.findViewById<StretchPager>(R.id.vp_recommend)?.setAdapter(mAdapterRecommend)
    }

    override fun onEvent(msg: Message) {
        super.onEvent(msg)
        // Other events go only to the base class; this code makes the screen reload the profile
        // and recommendations.
        if (msg.code == AppCommon.CODE_QUN_XIANG) {
            showRecommend()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Assumes initEvents ran, since imListener is assigned only there.
        IMUIManager.getInstance().removeListener(imListener!!)
    }

    override fun getLayoutId() = R.layout.frag_discover
}
