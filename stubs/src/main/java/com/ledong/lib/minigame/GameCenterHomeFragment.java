// Stand-in for the Ledong / Leto mini-game center SDK (com.ledong.lib), which no package registry
// serves: the game center page is an empty page.
package com.ledong.lib.minigame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** The game center tab: there are no games, so it shows an empty page. */
public class GameCenterHomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
