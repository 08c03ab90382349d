/*
 * Shows a ranking dialog anchored to the bottom of the screen and filling it. onCreateView
 * inflates the layout, binds the views in initView, attaches the adapter in initData, and asks the
 * presenter for rankings with this fragment as the callback view. foretelRankings receives the
 * result, fills in the current user's avatar, nickname, hold time, position and score, and then
 * replaces or appends the list rows depending on page. onStart applies the window gravity, size,
 * animation and background each time the dialog starts. The close control dismisses the dialog,
 * and the intro and tag controls open a web page of play instructions.
 */
package com.tf.miraclebox.magicbox.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tf.miraclebox.R;
import com.tf.miraclebox.magicbox.adapters.ForetellRankingItemAdapter;
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView;
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter;
import com.tf.miraclebox.magicbox.bean.ForetellRanking;
import com.tf.miraclebox.magicbox.bean.ForetellRankingInfo;
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo;
import com.tf.miraclebox.ui.activity.WebActivity;
import com.tf.miraclebox.utils.CommonInfo;
import com.tf.miraclebox.utils.ImageDisplay;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ForetellRankingDialogFragment extends DialogFragment implements MagicBoxAbstractView.ForetellRankingView {

    /**
     * Root view inflated in onCreateView; initView finds every child view inside it.
     */
    protected View contentView;
    /**
     * close and setOnItemClickListener both assign this field, so whichever is called last wins.
     */
    protected IOnCloseClickListener mIOnItemClickListener ;

    /**
     * The getters below are overridable hooks: onCreateView reads the layout, and onStart reads
     * gravity, size and animation.
     */
    protected int getContentLayout(){
        return R.layout.dialog_magic_box_foretell_ranking;
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * onStart applies this style only when the value is non-zero, so returning 0 keeps the default
     * window animation.
     */
    public int getWindowAnimation() {
        return R.style.BottomDialogAnimation;
    }

    ImageView magic_box_foretell_ranking_close;
    RecyclerView magic_box_foretell_ranking_recyerview;
    SmartRefreshLayout magic_box_foretell_ranking_smrtrefreshlayout;
    FrameLayout magic_box_foretell_ranking_login_layout;
    ImageView magic_box_foretell_ranking_mine_avatar;
    TextView magic_box_foretell_ranking_intro;
    TextView magic_box_foretell_ranking_nick;
    TextView magic_box_foretell_ranking_tag;
    TextView magic_box_foretell_ranking_duration;
    TextView magic_box_foretell_ranking_status;
    TextView magic_box_foretell_ranking_integaral_num;

    ForetellRankingItemAdapter mGoodsMiniItemAdapter;
    MagicBoxApiPresenter mMagicBoxApiPresenter;
    ForetellIntroStrategyDialog mForetellIntroStrategyDialog;
    /**
     * Read by foretelRankings: 1 replaces the adapter's rows and any other value appends to them.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        contentView = inflater.inflate(getContentLayout(), container, false);
        // The presenter must exist before initData runs, because initData sends its own page-1
        // request through it.
        mMagicBoxApiPresenter = new MagicBoxApiPresenter();
        mForetellIntroStrategyDialog = new ForetellIntroStrategyDialog(getContext());
        // initView must run before initData, which uses the RecyclerView field that initView
        // assigns.
        initView(contentView);
        initData();
        mMagicBoxApiPresenter.foretellRankings(page,this);
        Log.i("DDDDDD","DDD:minids==onCreateView===:");
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window attributes are changed on this object and then written back with
        // setAttributes; without that call none of these settings take effect.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = getGravity();
        params.width = getWidth();
        params.height = getHeight();
        if (getWindowAnimation() != 0) {
            params.windowAnimations = getWindowAnimation();
        }
        // Allows the back key to close the dialog.
        setCancelable(true);
        getDialog().getWindow().setAttributes(params);
        //必须 让对话框的背景透明才行。避免出现许多灰色的边框
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    /**
     * Shows this dialog on the activity's support fragment manager under the tag
     * foretellRankingShow.
     */
    public void showMiniGoods(ArrayList<MagicBoxGoodsInfo.GoodDetail>minids, ArrayList<MagicBoxGoodsInfo.ShowPercent>percents, AppCompatActivity appCompatActivity){
        ForetellRankingDialogFragment.this.show(appCompatActivity.getSupportFragmentManager(),"foretellRankingShow");
    }

    /**
     * Stores the listener; it does not close the dialog.
     */
    public void close(IOnCloseClickListener iOnCloseClickListener) {
        mIOnItemClickListener = iOnCloseClickListener;
    }

    public interface IOnCloseClickListener {
        void onItemViewClick();
    }

    public void setOnItemClickListener(IOnCloseClickListener mIOnItemClickListener) {
        this.mIOnItemClickListener = mIOnItemClickListener;
    }

    /**
     * Presenter callback for a ranking response; it fills the user header first and then updates
     * the list.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void foretelRankings(@NotNull ForetellRanking data) {
        ImageDisplay.INSTANCE.displayS(getContext(),magic_box_foretell_ranking_mine_avatar,data.avatar,360,0);
        // The nickname comes from the cached current user, while the avatar comes from the
        // response.
        magic_box_foretell_ranking_nick.setText(CommonInfo.INSTANCE.getUser().getNickname());
        magic_box_foretell_ranking_duration.setText(data.myHoldTime);
        magic_box_foretell_ranking_status.setText(data.myPosition);
        // The pattern always prints two decimals, so a myNum of 1250 shows as 12.50 and 1205 as
        // 12.05.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        double oweNumD=data.myNum*1.0/100;
        int oweNumI=data.myNum/100;
        // Only a value with a remainder gets decimals; 1200 leaves 0 here and shows the integer
        // 12, while 1234 shows 12.34.
        if((data.myNum*1.0)%100.0>0) {
            magic_box_foretell_ranking_integaral_num.setText(""+decimalFormat.format(oweNumD));
        }else{
            magic_box_foretell_ranking_integaral_num.setText(""+oweNumI);
        }
        ArrayList<ForetellRankingInfo>goodsDetails=data.list;
        // Page 1 resets the list and later pages extend it.
        if(page==1) {
            mGoodsMiniItemAdapter.setData(data.list);
        }else{
            mGoodsMiniItemAdapter.addData(data.list);
        }
        // Both are finished so that the layout's indicator stops, whichever of the two actions
        // started the request.
        magic_box_foretell_ranking_smrtrefreshlayout.finishRefresh();
        magic_box_foretell_ranking_smrtrefreshlayout.finishLoadMore();
    }

    private void initData() {
        mGoodsMiniItemAdapter = new ForetellRankingItemAdapter(getContext());
        // A span count of 1 gives a single-column list, and canScrollVertically returning false
        // stops the RecyclerView from scrolling by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        magic_box_foretell_ranking_recyerview.setLayoutManager(gridLayoutManager);
        magic_box_foretell_ranking_recyerview.setAdapter(mGoodsMiniItemAdapter);
        // Requests page 1 directly, whatever the page field holds.
        mMagicBoxApiPresenter.foretellRankings(1,this);
    }

    private void initView(View view) {
        magic_box_foretell_ranking_close = view.findViewById(R.id.magic_box_foretell_ranking_close);
        magic_box_foretell_ranking_recyerview = view.findViewById(R.id.magic_box_foretell_ranking_recyerview);
        magic_box_foretell_ranking_smrtrefreshlayout = view.findViewById(R.id.magic_box_foretell_ranking_smrtrefreshlayout);
        magic_box_foretell_ranking_intro = view.findViewById(R.id.magic_box_foretell_ranking_intro);
        magic_box_foretell_ranking_tag = view.findViewById(R.id.magic_box_foretell_ranking_tag);
        magic_box_foretell_ranking_login_layout = view.findViewById(R.id.magic_box_foretell_ranking_login_layout);
        magic_box_foretell_ranking_mine_avatar = view.findViewById(R.id.magic_box_foretell_ranking_mine_avatar);
        magic_box_foretell_ranking_nick = view.findViewById(R.id.magic_box_foretell_ranking_nick);
        magic_box_foretell_ranking_duration = view.findViewById(R.id.magic_box_foretell_ranking_duration);
        magic_box_foretell_ranking_status = view.findViewById(R.id.magic_box_foretell_ranking_status);
        magic_box_foretell_ranking_integaral_num = view.findViewById(R.id.magic_box_foretell_ranking_integaral_num);
        // Pull-to-refresh and load-more are both turned off, so neither gesture triggers a
        // request.
        magic_box_foretell_ranking_smrtrefreshlayout.setEnableRefresh(false);
        magic_box_foretell_ranking_smrtrefreshlayout.setEnableLoadMore(false);

        magic_box_foretell_ranking_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForetellRankingDialogFragment.this.dismiss();
            }
        });

        // Opens the instructions URL from the app config in WebActivity; the tag below opens the
        // same page.
        magic_box_foretell_ranking_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.Companion.open(getContext(), CommonInfo.INSTANCE.getAppConfig().getProphetnotice(), "玩法说明", false);
            }
        });

        magic_box_foretell_ranking_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.Companion.open(getContext(), CommonInfo.INSTANCE.getAppConfig().getProphetnotice(), "玩法说明", false);
            }
        });
    }

    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
