/*
 * Shows one full-screen tutorial image per page: newInstance stores the page index in the fragment
 * arguments, onCreate reads it back, and onCreateView picks the image for pages 0 to 6 and reveals
 * the go-to-app layout only on page 6.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import br.com.taldator.braletia.R;

public class TutorialPageFragment extends Fragment
{
    public int pageIndex;
    public RelativeLayout goToAppLayout;

    /**
     * Arguments, unlike fields, are restored when the system recreates the fragment, so pages must
     * come from this factory; onCreate calls getArguments() without a null check.
     */
    public static TutorialPageFragment newInstance(int num, String title)
    {
        TutorialPageFragment tutorialPageFragmentFragment = new TutorialPageFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", num);
        args.putString("someTitle", title);
        tutorialPageFragmentFragment.setArguments(args);
        return tutorialPageFragmentFragment;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The someInt key must match the one written in newInstance; a missing value falls back to
        // page 0.
        pageIndex = getArguments().getInt("someInt", 0);
        String title = getArguments().getString("someTitle");

    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout resource that'll be returned
        View view = inflater.inflate(R.layout.tutorial_fragment, container, false);
        ImageView image = view.findViewById(R.id.background);
        goToAppLayout = view.findViewById(R.id.rl_go_to_app);
        // An index outside 0 to 6 leaves the image set by the layout, and the go-to-app layout
        // keeps the visibility the layout defines.
        if (pageIndex == 0)
        {

            image.setImageResource(R.mipmap.android_01);
        }

        if (pageIndex == 1)
        {

            image.setImageResource(R.mipmap.android_02);

        }

        if (pageIndex == 2)
        {
            image.setImageResource(R.mipmap.android_03);

        }

        if (pageIndex == 3)
        {
            image.setImageResource(R.mipmap.android_04);

        }

        if (pageIndex == 4)
        {
            image.setImageResource(R.mipmap.android_05);
        }

        if (pageIndex == 5)
        {
            image.setImageResource(R.mipmap.android_06);
        }

        if (pageIndex == 6)
        {
            image.setImageResource(R.drawable.android07);

            goToAppLayout.setVisibility(View.VISIBLE);

        }



        return view;
    }
}
