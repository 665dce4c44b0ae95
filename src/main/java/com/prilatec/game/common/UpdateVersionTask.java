/*
 * Fetches update info from a URL, reads the whole reply as one JSON object and copies need_update,
 * link_update and fake into UserData. It shows an update dialog when an update is needed and
 * content is not loading. As a Runnable, it blocks only the thread that runs it.
 */
package com.prilatec.game.common;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.MyCaro;
import com.prilatec.game.data.UserData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

class UpdateVersionTask implements Runnable {

    @Override
    public void run() {
        try {
            // -Dcaro.update.url points the check at another server, such as the stand-in in stubs/.
            String url = System.getProperty("caro.update.url", "https://updates.example/?a=11&v=1");

            URL obj = new URL(url);
            BufferedReader in = new BufferedReader(new InputStreamReader(obj.openStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();

            try {
                // readLine drops line breaks, so the lines are joined without them.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
            } finally {
                in.close();
            }

            // print result
            System.out.println(" " + response.toString());
            JSONObject updateInfo = new JSONObject(response.toString());
            // Fields are set in order, so a missing key throws after the earlier ones are already
            // stored.
            UserData.update = updateInfo.getInt("need_update");
            UserData.updateLink = updateInfo.getString("link_update");
            UserData.fake = updateInfo.getInt("fake");
            if (!MyCaro.game.loadingContent
                    && UserData.update == 1) {
                MyCaro.game.caroScreen.showDialog("Please update new version",
                        GameDialog.OK, new UpdateDialogListener(this));
            }
        } catch (Exception e) {
            // Any network or parse failure is printed and dropped, and UserData fields from the
            // failing one onward keep their old values.
            e.printStackTrace();
        }
    }
}
