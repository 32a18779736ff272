/*
 * Shows the inbox from one shared list that holds both server and user messages, and a two-line
 * adapter draws each row by checking its runtime type. The presenter drives the screen through the
 * MessagesView callbacks: showMessages appends rows, removeUserMessage drops a row by id, and
 * refreshList redraws. Taps and long taps read the same list by position and hand action URLs or
 * user message ids back to the presenter. A sent message comes back through onActivityResult and
 * is appended at the end. onStop reports every unseen server row to the presenter and then asks it
 * to sync.
 */
package co.evdetia.messaging.messages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.messaging.MessagingConfigLoader;
import co.evdetia.messaging.R;
import co.evdetia.messaging.model.ServerMessage;
import co.evdetia.messaging.model.UserMessage;
import co.evdetia.messaging.mvp.view.ViewActivity;
import co.evdetia.messaging.sendMessage.SendMessageActivity;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The inbox: system messages and the user's own messages, oldest first. Tapping a system message
 * opens its action; a long tap deletes a user message. Leaving the screen marks the shown system
 * messages seen and syncs that with the server.
 */
public class MessagesActivity extends ViewActivity<MessagesPresenter> implements MessagesPresenter.MessagesView {

    /**
     * Lets onActivityResult tell the send screen's result apart from any other result.
     */
    private static final int SEND_MESSAGE_REQUEST_CODE = 1;

    /**
     * ServerMessage and UserMessage rows in the order they arrived.
     */
    final List<Object> messages = new ArrayList<>();
    /**
     * Backed by the messages list itself, so changes to that list appear only after refreshList
     * calls notifyDataSetChanged.
     */
    private ArrayAdapter<Object> adapter;
    private ListView listView;
    private AVLoadingIndicatorView loadingIndicator;

    @Override
    public MessagesPresenter createPresenter() {
        return new MessagesPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, which creates the presenter and starts loading.
        setContentView(R.layout.activity_messages);
        bindViews();
        super.onCreate(savedInstanceState);
    }

    private void bindViews() {
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.messages_loading_avl);
        listView = (ListView) findViewById(R.id.messages_list_lv);
        // simple_list_item_2 has two text views; text1 is the one ArrayAdapter fills with
        // toString, and getView then overwrites both with the row's title and text.
        adapter = new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_2, android.R.id.text1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Object message = getItem(position);
                TextView title = (TextView) view.findViewById(android.R.id.text1);
                TextView text = (TextView) view.findViewById(android.R.id.text2);
                if (message instanceof ServerMessage) {
                    title.setText(((ServerMessage) message).title);
                    text.setText(((ServerMessage) message).text);
                } else {
                    title.setText(((UserMessage) message).title);
                    text.setText(((UserMessage) message).text);
                }
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object message = messages.get(position);
                // Only server messages with a non-null, non-empty action URL react to a tap; taps
                // on user rows do nothing.
                if (message instanceof ServerMessage && ((ServerMessage) message).actionUrl != null
                        && !"".equals(((ServerMessage) message).actionUrl)) {
                    getPresenter().openAction(((ServerMessage) message).actionUrl, ((ServerMessage) message).openActionInWebView);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object message = messages.get(position);
                if (message instanceof UserMessage) {
                    getPresenter().deleteUserMessage(((UserMessage) message).id);
                    // Returning true consumes the long tap; the row leaves the list in
                    // removeUserMessage, not here.
                    return true;
                }
                // Long taps on server rows stay unhandled.
                return false;
            }
        });

        findViewById(R.id.actionbar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        View sendButton = findViewById(R.id.messages_send_btn);
        // The button is wired only when the messaging config enables user messages; otherwise it
        // is hidden and nothing here can start the send screen.
        if (new MessagingConfigLoader(this).loadConfig().isUserMessageEnabled()) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(MessagesActivity.this, SendMessageActivity.class), SEND_MESSAGE_REQUEST_CODE);
                }
            });
        } else {
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the send screen adds a row; a cancel leaves the list as it
        // was.
        if (requestCode == SEND_MESSAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // The send screen's message comes under this key; a missing extra adds nothing.
            UserMessage message = data.getParcelableExtra("sent message");
            if (message != null) {
                // Appended after all loaded rows, then scrolled into view.
                messages.add(message);
                refreshList();
                scrollToBottom();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every shown server message not yet flagged seen is reported by id first, so the sync
        // below runs after all marks.
        for (Object message : messages) {
            if (message instanceof ServerMessage && !((ServerMessage) message).seen) {
                getPresenter().markServerMessageSeen(((ServerMessage) message).id);
            }
        }
        // Runs on every stop, even when nothing new was marked.
        getPresenter().syncSeenMessages();
    }

    @Override
    public void openAction(String actionUrl, boolean openWebview) {
        Intent intent;
        // Chooses between the in-app WebViewActivity, which gets the URL under the requested url
        // extra, and an ACTION_VIEW intent for whatever app handles the URI.
        if (openWebview) {
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("requested url", actionUrl);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; the tap does nothing.
        }
    }

    @Override
    public void showMessages(List<UserMessage> userMessages, List<ServerMessage> serverMessages) {
        // Server rows first, then user rows, each appended after rows already present; the list is
        // never cleared here.
        messages.addAll(serverMessages);
        messages.addAll(userMessages);
        refreshList();
    }

    @Override
    public void removeUserMessage(int id) {
        // Removes only the first user row with this id; server rows are never touched, and an
        // unknown id only redraws.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i) instanceof UserMessage && ((UserMessage) messages.get(i)).id == id) {
                messages.remove(i);
                break;
            }
        }
        refreshList();
    }

    @Override
    public void showProgress() {
        loadingIndicator.smoothToShow();
    }

    @Override
    public void hideProgress() {
        loadingIndicator.hide();
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreIndicator() {
        // Uses the same indicator as showProgress, so hideProgress hides it either way.
        loadingIndicator.smoothToShow();
    }

    @Override
    public void scrollToBottom() {
        // Selects the last row, which is the one onActivityResult just appended.
        listView.setSelection(messages.size() - 1);
    }
}
