package com.aldevik.downrace.desktop;

import com.aldevik.downrace.ActionResolver;
import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the phone's ad network, which is not rebuilt here: it shows no ad and only logs
 * each interstitial request.
 */
public class StubActionResolver implements ActionResolver {

    @Override
    public void showOrLoadInterstital() {
        Gdx.app.log("ActionResolver", "interstitial requested");
    }
}
