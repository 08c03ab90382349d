/*
 * Shows a bottom sheet for one goods item with a paged list of challenge entries, plus the current
 * holder's avatar, nickname, hold time and coin amount. showForetellChallenge stores both infos in
 * the arguments and shows the sheet. onCreateView reads them back, finds the views in initView,
 * sets up the list and paging in initData, then requests page 1. Results come back through
 * foretellChallenge, which uses the shared page field to decide whether to replace or append rows.
 * onStart sizes and places the window each time the dialog starts.
 */
package com.tf.miraclebox.magicbox.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tf.miraclebox.R;
import com.tf.miraclebox.magicbox.adapters.MagicForetellChallengeAdapter;
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView;
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter;
import com.tf.miraclebox.magicbox.bean.ForetellChallengeInfo;
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo;
import com.tf.miraclebox.ui.activity.WebActivity;
import com.tf.miraclebox.utils.CommonInfo;
import com.tf.miraclebox.utils.ImageDisplay;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ForetellChallengeDialogFragment extends DialogFragment implements MagicBoxAbstractView.ForetellChallengeView {


    protected View contentView;
    ImageView magic_box_foretell_ranking_close,magic_box_foretell_ranking_mine_avatar;
    RecyclerView magic_box_foretell_ranking_recyerview;
    SmartRefreshLayout magic_box_foretell_ranking_smrtrefreshlayout;
    MagicForetellChallengeAdapter mGoodsMiniItemAdapter;
    MagicBoxGoodsInfo mMagicBoxGoodsInfo;
    MagicBoxApiPresenter mMagicBoxApiPresenter;
    /**
     * One-based page number shared by the requests and the callback. Refresh sets it to 1 and
     * load-more increments it before each request, so the callback reads the page of the latest
     * request.
     */
    int page=1;
    TextView magic_box_foretell_ranking_intro,magic_box_foretell_ranking_tag,magic_box_foretell_ranking_nick,magic_box_foretell_ranking_duration,magic_box_foretell_ranking_status,magic_box_foretell_ranking_integaral_num
            ,magic_foretell_mini_challenge;
    FrameLayout magic_box_foretell_ranking_login_layout;
    ForetellIntroStrategyDialog mForetellIntroStrategyDialog;
    ForetellChallengeInfo mForetellChallengeInfo;

    /**
     * The same callback answers the first load, pull-to-refresh and load-more. Page 1 replaces the
     * adapter's rows and any later page appends, so page 3 adds to pages 1 and 2. Both indicators
     * are finished because the callback cannot tell which gesture started the request.
     */
    @Override
    public void foretellChallenge(@NotNull ArrayList<ForetellChallengeInfo> list) {
        if (page==1){
            mGoodsMiniItemAdapter.setData(list);
        }else {
            mGoodsMiniItemAdapter.addData(list);
        }
        magic_box_foretell_ranking_smrtrefreshlayout.finishRefresh();
        magic_box_foretell_ranking_smrtrefreshlayout.finishLoadMore();
    }


    /**
     * Callback fired when the challenge button is tapped, just before the sheet dismisses itself.
     */
    public interface IOnCloseClickListener {
        void onItemViewClick();
    }


    protected IOnCloseClickListener mIOnItemClickListener;



    /**
     * Both infos go into the arguments before show(), so a sheet rebuilt after a rotation still
     * has them. onCreateView reads them back; it uses mMagicBoxGoodsInfo.id and initView reads
     * mForetellChallengeInfo.
     */
    public void showForetellChallenge(MagicBoxGoodsInfo mMagicBoxGoodsInfo, ForetellChallengeInfo mForetellChallengeInfo, AppCompatActivity activity) {
        Bundle args = new Bundle();
        args.putSerializable("goodsInfo", mMagicBoxGoodsInfo);
        args.putSerializable("challengeInfo", mForetellChallengeInfo);
        setArguments(args);
        show(activity.getSupportFragmentManager(),"foretellChallengeShow");
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. Both infos must be read before initView, which dereferences
        // mForetellChallengeInfo. initView must run before initData, which uses the recycler and
        // refresh views it finds. The first request comes last because its callback needs the
        // adapter that initData creates.
        contentView = inflater.inflate(getContentLayout(), container, false);
        mMagicBoxGoodsInfo = (MagicBoxGoodsInfo) requireArguments().getSerializable("goodsInfo");
        mForetellChallengeInfo = (ForetellChallengeInfo) requireArguments().getSerializable("challengeInfo");
        mMagicBoxApiPresenter=new MagicBoxApiPresenter();
        mForetellIntroStrategyDialog=new ForetellIntroStrategyDialog(getContext());
        initView(contentView);
        initData();
        // page is still 1 here, so the callback replaces the list instead of appending to it.
        mMagicBoxApiPresenter.foretellChallenge(page, mMagicBoxGoodsInfo.id,this);
        Log.i("DDDDDD","DDD:minids==onCreateView===:");
        return contentView;
    }


    /**
     * This and the next three getters are read only by onStart. The sheet sits at the bottom,
     * fills the window both ways and uses the bottom-dialog animation style.
     */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getWindowAnimation() {
        return R.style.BottomDialogAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() and its window are dereferenced without checks, so this relies on the
        // fragment being shown as a dialog.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = getGravity();
        params.width = getWidth();
        params.height = getHeight();
        // A zero resource id would mean no animation, so the window keeps its default in that
        // case.
        if (getWindowAnimation() != 0) {
            params.windowAnimations = getWindowAnimation();
        }
        setCancelable(true);
        getDialog().getWindow().setAttributes(params);
        // A fully transparent colour replaces the default window background, so only the inflated
        // layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    /**
     * This method and setOnItemClickListener both write the same field, so whichever is called
     * last wins.
     */
    public void close(IOnCloseClickListener listener) {
        this.mIOnItemClickListener = listener;
    }

    public void setOnItemClickListener(IOnCloseClickListener listener) {
        this.mIOnItemClickListener = listener;
    }



    private void initData() {
        mGoodsMiniItemAdapter=new MagicForetellChallengeAdapter(getContext());

        // A span count of 1 gives a single column. Vertical scrolling is turned off on the list
        // itself, so drags are not consumed by the RecyclerView and reach the surrounding refresh
        // layout.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        magic_box_foretell_ranking_recyerview.setLayoutManager(layoutManager);
        magic_box_foretell_ranking_recyerview.setAdapter(mGoodsMiniItemAdapter);

        magic_box_foretell_ranking_smrtrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request, so the callback sees a page above 1
                // and appends.
                page++;
                mMagicBoxApiPresenter.foretellChallenge(page, mMagicBoxGoodsInfo.id,ForetellChallengeDialogFragment.this);
            }
        });
        magic_box_foretell_ranking_smrtrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is reset to 1 so the callback replaces the whole list with fresh data.
                page=1;
                mMagicBoxApiPresenter.foretellChallenge(page, mMagicBoxGoodsInfo.id,ForetellChallengeDialogFragment.this);
            }
        });
    }

    private void initView(View view) {
        magic_box_foretell_ranking_close=view.findViewById(R.id.magic_box_foretell_ranking_close);
        magic_box_foretell_ranking_recyerview=view.findViewById(R.id.magic_box_foretell_ranking_recyerview);
        magic_box_foretell_ranking_smrtrefreshlayout=view.findViewById(R.id.magic_box_foretell_ranking_smrtrefreshlayout);
        magic_box_foretell_ranking_intro=view.findViewById(R.id.magic_box_foretell_ranking_intro);
        magic_box_foretell_ranking_tag=view.findViewById(R.id.magic_box_foretell_ranking_tag);
        magic_box_foretell_ranking_login_layout=view.findViewById(R.id.magic_box_foretell_ranking_login_layout);
        magic_box_foretell_ranking_mine_avatar=view.findViewById(R.id.magic_box_foretell_ranking_mine_avatar);
        magic_box_foretell_ranking_nick=view.findViewById(R.id.magic_box_foretell_ranking_nick);
        magic_box_foretell_ranking_duration=view.findViewById(R.id.magic_box_foretell_ranking_duration);
        magic_box_foretell_ranking_status=view.findViewById(R.id.magic_box_foretell_ranking_status);
        magic_box_foretell_ranking_integaral_num=view.findViewById(R.id.magic_box_foretell_ranking_integaral_num);
        magic_foretell_mini_challenge=view.findViewById(R.id.magic_foretell_mini_challenge);

        //展示当前用户信息
        ImageDisplay.INSTANCE.displayS(getContext(), magic_box_foretell_ranking_mine_avatar,
                mForetellChallengeInfo.avatar,360,0);
        magic_box_foretell_ranking_nick.setText(mForetellChallengeInfo.nickName);
        // Puts holdTime, in minutes, into the duration label.
        String time="已占领"+mForetellChallengeInfo.holdTime+"分钟";
        magic_box_foretell_ranking_duration.setText(time);
        // coin is an int in hundredths. When there is a remainder, the value is shown with two
        // decimals, for example coin 1250 leaves 50, so the text is "12.50". With no remainder,
        // integer division gives the whole number, for example coin 1200 shows "12".
        DecimalFormat mdf = new DecimalFormat("#0.00");
        double points=mForetellChallengeInfo.coin*1.0/100;
        int numberI=mForetellChallengeInfo.coin/100;
        if (1.0*mForetellChallengeInfo.coin%100>0){
            magic_box_foretell_ranking_integaral_num.setText(""+mdf.format(points));
        }else {
            magic_box_foretell_ranking_integaral_num.setText(""+numberI);
        }

        magic_foretell_mini_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the sheet is dismissed. A sheet rebuilt after a rotation
                // has none, as the activity sets it only when it opens the sheet.
                if (mIOnItemClickListener != null) mIOnItemClickListener.onItemViewClick();
                dismiss();
            }
        });

        magic_box_foretell_ranking_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        magic_box_foretell_ranking_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intro and the tag open the same rules page, whose address comes from the app
                // config and whose page title is fixed. The page is not embedded in the sheet.
                WebActivity.Companion.open(getContext(),CommonInfo.INSTANCE.getAppConfig().getProphetnotice(),"玩法说明",false);
            }
        });

        magic_box_foretell_ranking_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.Companion.open(getContext(),CommonInfo.INSTANCE.getAppConfig().getProphetnotice(),"玩法说明",false);
            }
        });
    }


    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onCreateView inflates this layout. It is protected, so a subclass can supply another layout,
     * as long as it keeps the view ids that initView looks up.
     */
    protected int getContentLayout() {
        return R.layout.dialog_magic_box_foretell_challenge;
    }



}
