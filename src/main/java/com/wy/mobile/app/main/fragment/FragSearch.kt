/*
 * Runs a screen with two parts: a text search over users, listed in rv_search, and a swipe-through
 * pager of recommended users in vp_recommend. Each text change sends a query to the view model's
 * queryUserList after 200 ms, and the results either replace the rows or, while the list is
 * loading more, are appended to them. showRecommend fills the pager. It first fetches the
 * signed-in user's IM profile, then either shows a profile card or loads recommendation page 1.
 * Stretching the pager past its end fetches later pages, and an IM listener registered in
 * initEvents and removed in onDestroy reruns showRecommend when the matching profile changes.
 */
package com.wy.mobile.app.main.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.im.activity.ActIMUserInfo
import com.wy.mobile.app.main.activity.ActMain
import com.wy.mobile.app.main.mvvm.VMMain
import com.wy.mobile.app.main.view.DialogEditUserInfo
import com.wy.mobile.app.main.view.DialogGuidQunXiang
import com.wy.mobile.app.main.view.EmptySearchView
import com.wy.mobile.app.main.view.ViewRecommendLoadMore
import com.wy.mobile.app.me.activity.ActMeCode
import com.wy.mobile.common.AppData
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.common.verifyOk
import com.wy.mobile.databinding.FragSearchBinding
import com.wy.mobile.widget.MoreHeadLayout
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.recyclerview.GRefreshListener
import com.wy.mobile.zbase.recyclerview.adapter.BasePagerAdapter
import com.wy.mobile.zbase.recyclerview.adapter.BaseViewAdapter
import com.wy.mobile.zbase.recyclerview.adapter.SingleTypeAdapter
import com.wy.mobile.zbase.viewpager.OnStretchListener
import com.wy.mobile.zbean.BeanContactsInfo
import com.wy.mobile.zbean.BeanUser
import com.wy.sdk.IMFriendManager
import com.wy.sdk.IMManager
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback
import com.wy.sdk.listener.IMListener
import kotlinx.android.synthetic.main.frag_search.*

class FragSearch : BaseFragment<FragSearchBinding, VMMain>() {

    override fun getLayoutId(): Int = R.layout.frag_search

    // Assigned in initEvents; onDestroy dereferences it with !!, so onDestroy expects initEvents
    // to have run first.
    var imListener: IMListener? = null
    // Not assigned in this class; showRecommend only copies profile fields into it when it is
    // already non-null, and the tv_ok_qun_xiang click treats null the same as a user failing
    // verifyOk.
    var mUser: BeanUser? = null
    val recommendLoadMore: ViewRecommendLoadMore by lazy { ViewRecommendLoadMore(mContext) }

    // Each page is a new FragRecommend built from the BeanUser at that position; the list starts
    // empty and grows through addAll in showRecommend and in the stretch listener.
    val mAdapterRecommend: BasePagerAdapter<BeanUser> by lazy {
        object : BasePagerAdapter<BeanUser>(childFragmentManager, mutableListOf()) {
            override fun getItem(position: Int): Fragment {
                val user = data[position]
                return FragRecommend().initData(user)
            }
        }
    }

    val emptySearchView: EmptySearchView by lazy { EmptySearchView(mContext) }

    // Tapping a row opens ActIMUserInfo for the contact's friend userId; rows whose friend or
    // userId is null or empty do nothing on tap.
    val mSearchAdapter: SingleTypeAdapter<BeanContactsInfo> by lazy {
        SingleTypeAdapter<BeanContactsInfo>(mContext, R.layout.item_search_user, mutableListOf()).apply {
            setPresenter(object : BaseViewAdapter.Presenter<BeanContactsInfo> {
                override fun onItemClick(
                    position: Int,
                    v: View?,
                    t: BeanContactsInfo,
                    mData: MutableList<BeanContactsInfo>?
                ) {
                    val userId = t.friend?.userId
                    if (!userId.isNullOrEmpty()) {
                        val friendId = t.friend!!.userId
                        startActivity(
                            ActIMUserInfo::class.java,
                            ActIMUserInfo.getBundle(ActMain::class.java.simpleName, friendId)
                        )
                    }
                }

                override fun onItemLongClick(
                    position: Int,
                    v: View?,
                    t: BeanContactsInfo?,
                    mData: MutableList<BeanContactsInfo>?
                ) {
                }
            })
        }
    }

    override fun initObject() {

    }

    // The pull-to-refresh callback is empty, so only load-more triggers a fetch; emptySearchView
    // is the view rv_search uses when the list has no rows.
    override fun initView(v: View?, savedInstanceState: Bundle?) {
        rv_search.apply {
            setLayoutManager(LinearLayoutManager(mContext))
            setAdapter(mSearchAdapter)
            setEmptyView(emptySearchView)
            loadMoreEnabled(true)
            refreshListener = object : GRefreshListener {
                override fun onRefresh() {

                }

                override fun onLoadMore() {
                    // The page counter is advanced before the query, so after a search that
                    // started at 1 the first load-more requests page 2.
                    start++
                    mViewModel.queryUserList(
                        mSearchAdapter.data,
                        et_search.text.toString(), start, limit
                    ) {
                        // Rows are appended, and loadMoreEnd is called, only while the box still
                        // holds non-blank text, so a reply arriving after the search was cleared
                        // does not refill the list.
                        val keyword = et_search.text.toString()
                        if (keyword.isNotBlank()) {
                            mSearchAdapter.addAll(it)
                            rv_search.loadMoreEnd()
                        }
                    }
                }
            }
        }
        vp_recommend.apply {
            // The pager can be dragged 70 dp past its edge, with recommendLoadMore as the trailing
            // view; 16 is the same value onRelease compares against the direction.
            setDragOffset(SizeUtils.dp2px(70F))
            setRefreshView(null, recommendLoadMore)
            setStretchModel(16)
        }
    }

    override fun initEvents() {
        imListener = object : IMListener() {
            override fun onUpdateUserProfile(profile: IMUserProfile) {
                super.onUpdateUserProfile(profile)
                val userId = profile.userId
                // A profile update reloads recommendations only when its userId equals mUser's
                // userid.
                if (userId == mUser?.userid) {
                    showRecommend()
                }
            }
        }
        IMUIManager.getInstance().addListener(imListener!!)
        iv_code.setOnClickListener(this@FragSearch)
        tv_cancel_search.setOnClickListener(this@FragSearch)
        tv_ok_qun_xiang.setOnClickListener(this@FragSearch)
        // The search key only hides the keyboard; returning false leaves the default handling in
        // place, and all querying comes from the TextWatcher below.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(requireActivity())
            }
            false
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit restarts paging at 1, so the query that follows asks for the first
                // page.
                start = 1
                // An empty box hides the list and drops its rows without sending a query.
                if (s.isNullOrEmpty()) {
                    rv_search.visibility = View.GONE
                    mSearchAdapter.clear()
                } else {
                    // Every edit posts its own delayed query; the text is read when the post runs,
                    // not when it was scheduled.
                    et_search.postDelayed({
                        val query = s.toString()
                        mViewModel.queryUserList(
                            mSearchAdapter.data,
                            query, start, limit
                        ) {
                            // s is the live Editable, so a reply is used only if the text has not
                            // changed since the query was sent; e.g. if "ab" is queried and the
                            // user types "c" before the reply, the "ab" results are dropped.
                            if (!s.isNullOrEmpty() && query == s.toString()) {
                                rv_search.visibility = View.VISIBLE
                                // While rv_search is in load-more state, results are appended and
                                // loading is ended; otherwise they replace all rows.
                                if (rv_search.isLoadMore()) {
                                    mSearchAdapter.addAll(it)
                                    rv_search.loadMoreEnd()
                                } else
                                    mSearchAdapter.set(it)
                            }
                        }
                    }, 200)
                }
            }
        })
        vp_recommend.setOnStretchListener(object : OnStretchListener {
            // Fetches the next page in the background and appends it silently unless every
            // returned user is already present; a page mixing new and existing users is appended
            // whole.
            override fun onPreload() {
                mViewModel.recommendPage++
                mViewModel.recommend(mViewModel.recommendPage, mAdapterRecommend.data) { users ->
                    if (users.isNotEmpty()) {
                        if (!mAdapterRecommend.data.containsAll(users)) {
                            mAdapterRecommend.addAll(users)
                        }
                    }
                }
            }

            override fun onRefresh(direction: Int, stretch: Int) {}

            override fun onRelease(direction: Int) {
                // Only a release in direction 16 fetches. New users trigger a count toast and move
                // the pager to the first added page, whose index is the old size; e.g. with 5
                // pages it moves to index 5. Empty or fully known pages show a toast instead.
                if (16 == direction) {
                    mViewModel.recommendPage++
                    mViewModel.recommend(mViewModel.recommendPage, mAdapterRecommend.data) { users ->
                        if (users.isNotEmpty() && !mAdapterRecommend.data.containsAll(users)) {
                            val position = mAdapterRecommend.data.size
                            ToastUtils.showShort("发现了" + users.size + "个群像")
                            mAdapterRecommend.addAll(users)
                            vp_recommend.currentItem = position
                        } else {
                            ToastUtils.showShort("暂时没有更多群像")
                        }
                    }
                }
            }

            override fun onScrolled(direction: Int, stretch: Int) {}
        })
    }

    override fun onClickEvent(v: View) {
        when (v) {
            iv_code -> {
                startActivity(ActMeCode::class.java, null)
            }

            // Clearing the text also hides and empties the list through the TextWatcher; the cast
            // requires this fragment to be hosted by ActMain, whose more_layout head is reset.
            tv_cancel_search -> {
                et_search.setText("")
                KeyboardUtils.hideSoftInput(requireActivity())
                (activity as ActMain).findViewById<MoreHeadLayout>(R.id.more_layout).resetHead()
            }

            tv_ok_qun_xiang -> {
                // When AppData.qunXiang is 0, showRecommend runs as the callback of
                // mViewModel.permit; a null mUser or one failing verifyOk gets DialogEditUserInfo
                // instead.
                if (mUser != null && mUser!!.verifyOk()) {
                    if (AppData.qunXiang == 0) {
                        mViewModel.permit {
                            showRecommend()
                        }
                    } else {
                        showRecommend()
                    }
                } else {
                    DialogEditUserInfo(FragSearch::class.java.simpleName).show(
                        childFragmentManager, "DialogEditUserInfo"
                    )
                }
            }
        }
    }

    // Resets recommendPage to 1 and asks IMFriendManager for the signed-in user's profile; its id,
    // portrait and name are copied into mUser, with null portrait or name stored as "". A failed
    // fetch shows "code: message" as a toast.
    fun showRecommend() {
        mViewModel.recommendPage = 1
        val myUserId = IMManager.getInstance().userId
        IMFriendManager.getInstance().getUser(myUserId, object : IMCallback<IMUserProfile> {
            override fun onSuccess(imUserProfile: IMUserProfile) {
                mUser?.apply {
                    userid = imUserProfile.userId
                    portrait = imUserProfile.portrait ?: ""
                    username = imUserProfile.userName ?: ""
                }

                // The profile card, with the search and pager cleared by reset, is shown when
                // AppData.qunXiang is 0 or mUser fails verifyOk; otherwise the card is hidden and
                // recommendations load.
                if (AppData.qunXiang == 0 || (mUser != null && !mUser!!.verifyOk())) {
                    reset()
                    ll_user_card.visibility = View.VISIBLE
                    // The profile's portrait path is appended to IMUIManager's apiMedia base to
                    // form the image URL.
                    Glide.with(mContext!!)
                        .load(IMUIManager.getInstance().apiMedia + imUserProfile.portrait)
                        .apply(GlideOptions.round3)
                        .into(iv_header)
                    tv_name.text = imUserProfile.showName
                    tv_signature.text = imUserProfile.signature
                } else {
                    ll_user_card.visibility = View.GONE
                    mViewModel.recommendPage = 1
                    // Page 1 is appended to whatever the adapter already holds, without clearing
                    // it, and the adapter is then reassigned to vp_recommend.
                    mViewModel.recommend(mViewModel.recommendPage, mAdapterRecommend.data) { users ->
                        mAdapterRecommend.addAll(users)
                        vp_recommend.adapter = mAdapterRecommend
                        try {
                            // The guide dialog appears only once, because the flag is cleared
                            // before it is shown; requireActivity throws if the fragment is
                            // detached, and that exception is caught and printed.
                            if (AppData.isFirstGuidQunxiang && users.isNotEmpty()) {
                                AppData.isFirstGuidQunxiang = false
                                DialogGuidQunXiang().show(requireActivity().supportFragmentManager, "DialogGuidQunXiang")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onError(errCode: String, errMsg: String) {
                ToastUtils.showShort("$errCode: $errMsg")
            }
        })
    }

    // Empties the recommendation list and reassigns the adapter to vp_recommend, besides clearing
    // the search text and hiding the keyboard.
    fun reset() {
        et_search.setText("")
        KeyboardUtils.hideSoftInput(requireActivity())
        mAdapterRecommend.clear()
        vp_recommend.adapter = mAdapterRecommend
    }

    // Unregisters the listener so IMUIManager stops delivering profile updates to this fragment.
    override fun onDestroy() {
        super.onDestroy()
        IMUIManager.getInstance().removeListener(imListener!!)
    }
}
