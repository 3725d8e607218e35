/*
 * Runs a chat screen that sends a question to a generateContent-style endpoint and shows the
 * question and the answer as chat bubbles. A question comes from the input box or from one of
 * three preset prompt views. send adds it to the list at once, then a background thread makes the
 * HTTP call and hands the reply back to the main thread. Any failure becomes a fixed apology that
 * is shown as the reply.
 */
package com.brivitra.tourai.chatbot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.tourai.R;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

public class NomadicaActivity extends AppCompatActivity {

    /** Overridden by "apiUrl" in "AppSettings". */
    static final String DEFAULT_API_URL =
            "https://generativelanguage.googleapis.com/v1beta/models/gemini-1.5-flash:generateContent";

    /**
     * Holds the message list that addMessage appends to and the rows read from; the list is
     * changed only on the main thread.
     */
    private final MessageAdapter adapter = new MessageAdapter();
    private RecyclerView recyclerView;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nomadica);

        recyclerView = findViewById(R.id.Rview);
        editText = findViewById(R.id.editText);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.Sendbtn).setOnClickListener(v -> {
            // Blank or whitespace-only input is dropped and the box is not cleared, while the
            // prompt views below send their text untrimmed.
            String question = editText.getText().toString().trim();
            if (!question.isEmpty()) {
                editText.setText("");
                send(question);
            }
        });
        View.OnClickListener promptListener = v -> send(((TextView) v).getText().toString());
        findViewById(R.id.prompt1).setOnClickListener(promptListener);
        findViewById(R.id.prompt2).setOnClickListener(promptListener);
        findViewById(R.id.prompt3).setOnClickListener(promptListener);
    }

    private void send(String question) {
        addMessage(question, true);
        // The URL is read on every send, so a changed apiUrl applies to the next question without
        // restarting the screen.
        String apiUrl = getSharedPreferences("AppSettings", MODE_PRIVATE).getString("apiUrl", DEFAULT_API_URL);
        String apiKey = getString(R.string.apiKey);
        // Android forbids network calls on the main thread, so each question gets its own thread,
        // and only the list update goes back through runOnUiThread.
        new Thread(() -> {
            String reply = generateContent(apiUrl, apiKey, question);
            runOnUiThread(() -> addMessage(reply, false));
        }).start();
    }

    private void addMessage(String text, boolean fromUser) {
        adapter.messages.add(Pair.create(text, fromUser));
        adapter.notifyItemInserted(adapter.messages.size() - 1);
        recyclerView.scrollToPosition(adapter.messages.size() - 1);
    }

    private static String generateContent(String apiUrl, String apiKey, String prompt) {
        try {
            // JSONObject.quote escapes quotes, backslashes and control characters and adds the
            // surrounding quotes, so He said "hi" becomes "He said \"hi\"" and the body stays
            // valid JSON.
            String request = "{\"contents\":[{\"parts\":[{\"text\":" + JSONObject.quote(prompt) + "}]}]}";
            HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-goog-api-key", apiKey);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token. An HTTP error status makes getInputStream throw, and the catch
            // turns that into the apology.
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The answer is the text of the first part of the first candidate. If any of these
                // keys is missing, a JSONException is thrown, and that too ends in the apology.
                return new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("candidates").getJSONObject(0)
                        .getJSONObject("content").getJSONArray("parts").getJSONObject(0).getString("text");
            }
        } catch (Exception e) {
            return "Sorry, Nomadica could not answer right now.";
        }
    }

    static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final ArrayList<Pair<String, Boolean>> messages = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.send_item, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // second is true for the user's own messages. These show in the right bubble with the
            // left one hidden, and replies show the other way round.
            boolean fromUser = messages.get(position).second;
            View item = holder.itemView;
            item.findViewById(R.id.left_chat_view).setVisibility(fromUser ? View.GONE : View.VISIBLE);
            item.findViewById(R.id.right_chat_view).setVisibility(fromUser ? View.VISIBLE : View.GONE);
            ((TextView) item.findViewById(fromUser ? R.id.right_chat_text : R.id.left_chat_text)).setText(messages.get(position).first);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
