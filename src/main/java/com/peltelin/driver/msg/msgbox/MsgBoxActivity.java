package com.peltelin.driver.msg.msgbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.home.msg.HomeMsgDb;
import com.didi.sdk.tools.utils.ThreadUtils;

import app.msgcenter.MsgListAdapter;
import app.msgcenter.SpacingItemDecoration;
import msgmodel.MsgViewModel;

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
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new SpacingItemDecoration(this));
        MsgListAdapter adapter = new MsgListAdapter(() -> this, new MsgViewModel());
        list.setAdapter(adapter);
        setContentView(list);
        ThreadUtils.post(() -> adapter.setMessages(HomeMsgDb.getMsgBoxMsgs()));
    }
}
