package com.peltelin.driver.msg.msgbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.business.core.home.msg.HomeMsgDb;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The message box: the unexpired box messages (type -999) of the current user, newest first.
 */
public class MsgBoxActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgBoxActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        ThreadUtils.post(() -> {
            List<HomeMsg> msgs = HomeMsgDb.getMsgBoxMsgs();
            List<String> titles = new ArrayList<>();
            for (HomeMsg m : msgs) {
                titles.add(m.mTitle + "\n" + (m.mText == null ? "" : m.mText));
            }
            ThreadUtils.postMain(() -> list.setAdapter(
                    new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles)));
        });
    }
}
