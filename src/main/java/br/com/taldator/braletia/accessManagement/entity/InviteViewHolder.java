/*
 * Drives one invite row of a RecyclerView: it binds the row's text views and, on each tap,
 * animates the row's height open to reveal a detail area of date rows, or back closed. addWeekly
 * fills that area with a stack of rows and records their count in dateCount, which onClick uses to
 * size the expanded row. isViewExpanded, originalHeight and finalHeight carry the toggle state
 * between onClick and collapseExpandedRow. addWeekly must run before the first tap for its rows to
 * count toward the expanded height.
 */
package br.com.taldator.braletia.accessManagement.entity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;

import app.core.CommonUtils;


import app.access.adapter.ListItemSource;

import java.util.Random;

public class InviteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * 0 means not yet captured; onClick reads it from the tapped view on the first tap.
     */
    private int originalHeight = 0;
    private boolean isViewExpanded = false;
    private ListItemSource iInviteListAdapter;
    private int detailHeight=0;
    /**
     * Height reached on expanding; collapseExpandedRow shrinks the row from here.
     */
    private int finalHeight=0;
    /**
     * Stays 0 until addWeekly runs, which leaves only the fixed offset in the expanded height.
     */
    private int dateCount=0;
    private RelativeLayout row_expandable_invite_date;
    private Context context;

    public View row;

    public RelativeLayout background;
    public TextView tv_email;
    public TextView tv_validity_info;
    public TextView tv_area_name;
    public View separator_line;
    public TextView tv_card_number;
    public TextView tv_responsible_mail;
    public TextView tv_obs_label;

    public InviteViewHolder(View itemView, InviteDateType viewType, Context context, ListItemSource iInviteListAdapter) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.iInviteListAdapter=iInviteListAdapter;
        this.context = context;
        row = itemView;
        background = row.findViewById(R.id.background);
        tv_email = row.findViewById(R.id.tv_email);
        tv_validity_info = row.findViewById(R.id.tv_validity_info);
        tv_area_name = row.findViewById(R.id.tv_area_name);
        separator_line = row.findViewById(R.id.separator_line);
        tv_card_number = row.findViewById(R.id.tv_card_number);
        tv_responsible_mail = row.findViewById(R.id.tv_responsible_mail);
        tv_obs_label = row.findViewById(R.id.tv_obs_label);
        row_expandable_invite_date = row.findViewById(R.id.row_expandable_invite_date);

        // A new holder starts collapsed, so the detail area is removed from layout and disabled.
        if(!isViewExpanded){
            row_expandable_invite_date.setVisibility(View.GONE);
            row_expandable_invite_date.setEnabled(false);
        }
    }

    public class AddViewReturn {
        private int createViewId;
        private int height;
        public AddViewReturn(int createViewId, int height){
            this.createViewId=createViewId;
            this.height=height;
        }

    }

    /**
     * Inflates one date row without attaching it, gives it a fresh id and fills its date and time
     * texts. It then adds the row to rl_invite_date2 below the view with the passed id, and the
     * returned id anchors the next row.
     */
    private AddViewReturn createInviteDateInfoView(int createViewId, String date, String hora){

        RelativeLayout rl_invite_date = row_expandable_invite_date.findViewById(R.id.rl_invite_date2);
        LayoutInflater createViewInflater = LayoutInflater.from(context);
        View v=createViewInflater.inflate(R.layout.detail_invite_date_row,rl_invite_date,false);
        v.setId(View.generateViewId());

        TextView tv_dates_info = v.findViewById(R.id.tv_date);
        tv_dates_info.setText(date);
        TextView tv_hours_info = v.findViewById(R.id.tv_times);
        tv_hours_info.setText(hora);

        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW,createViewId);
        createViewId=v.getId();
        // This is the height declared in the inflated row's layout params, not a measured size,
        // because the row has not been laid out yet.
        int height=v.getLayoutParams().height;

        rl_invite_date.addView(v,lp);

        return new AddViewReturn(createViewId,height);
    }

    /**
     * Stacks date rows under the heading, each placed BELOW the previous id. The first call
     * replaces the heading's id, so later calls no longer find it and add nothing.
     */
    public void addWeekly(){
        TextView tv_invite_date = row_expandable_invite_date.findViewById(R.id.tv_invite_date);
        if(tv_invite_date!=null){

            tv_invite_date.setId(View.generateViewId());
            tv_invite_date.setText("Convite Semanal");
            int createViewId=tv_invite_date.getId();
            // nextInt(31) gives 0 to 30, so dateCount ranges from 1 to 31.
            dateCount=1+new Random().nextInt(31);//inclui 31;
            for(int i=0;i<dateCount;i++){
                AddViewReturn result = createInviteDateInfoView(createViewId, "Blevers " + i,"08:00-18:00");
                createViewId=result.createViewId;
                detailHeight=detailHeight+=result.height;
            }
        }
    }

    /**
     * Acts only when expanded. It fades the detail area out over 200 ms while animating the view's
     * height from finalHeight back to originalHeight, also over 200 ms.
     */
    public void collapseExpandedRow(final View viewToCollapse){
        if(isViewExpanded){
            isViewExpanded=false;
            ValueAnimator animation=ValueAnimator.ofInt(finalHeight,originalHeight);

            AlphaAnimation alphaAnimation=new AlphaAnimation(1.0f,0.0f);
            alphaAnimation.setDuration(200);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The area ends INVISIBLE, not GONE as in the constructor, so it still keeps
                    // its space in the layout.
                    row_expandable_invite_date.setVisibility(View.INVISIBLE);
                    row_expandable_invite_date.setEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            row_expandable_invite_date.startAnimation(alphaAnimation);

            animation.setDuration(200);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    Integer value=(Integer)animator.getAnimatedValue();
                    viewToCollapse.getLayoutParams().height = value;
                    viewToCollapse.requestLayout();
                }
            });
            animation.start();
        }
    }

    @Override
    public void onClick(View view) {
        // Captured on the first tap, while the row is at its collapsed size, and kept for all
        // later taps.
        if(originalHeight==0){
            originalHeight=view.getHeight();
        }

        row_expandable_invite_date.getHeight();
        // The expanded height is originalHeight plus 195 dp plus 20 dp per date row, each
        // converted by CommonUtils.dpToPx and rounded. With originalHeight 300 and dpToPx giving
        // 390 for 195 dp and 120 for 60 dp (dateCount 3), expandedHeight is 810.
        int calculatedDetailNumPeriods=originalHeight+Math.round(CommonUtils.dpToPx(195, context));//Dates area offset
        int expandedHeight=calculatedDetailNumPeriods+Math.round(CommonUtils.dpToPx(dateCount *20,context));
        if(!isViewExpanded){
            row_expandable_invite_date.setVisibility(View.VISIBLE);
            row_expandable_invite_date.setEnabled(true);

            isViewExpanded=true;
            finalHeight=expandedHeight;
            getAdapterPosition();

            ValueAnimator animation=ValueAnimator.ofInt(this.originalHeight, expandedHeight);
            animation.setDuration(200);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    Integer value = (Integer) animator.getAnimatedValue();
                    view.getLayoutParams().height = value;
                    view.requestLayout();
                }
            });
            animation.start();
        }else{
            collapseExpandedRow(view);
        }
    }


}
