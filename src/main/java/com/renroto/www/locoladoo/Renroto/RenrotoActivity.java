/*
 * Reads the variant, choice and type extras, builds a database path from them and keeps a TextView
 * in step with the text stored there. The listener is attached in onCreate and detached in
 * onDestroy, so updates stop once the screen is gone.
 */
package com.renroto.www.locoladoo.Renroto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renroto.www.locoladoo.AppConstants;
import com.renroto.www.locoladoo.R;

/**
 * Shows the code of one type ("type") for one show ("choice") of the app variant, stored as text
 * at the database node variant/choice/type.
 */
public class RenrotoActivity extends AppCompatActivity {

    /**
     * The extras are copied in onCreate, and code and codeListener are kept so that onDestroy can
     * detach exactly the listener it added.
     */
    String app, choice, type;
    TextView codeText;
    DatabaseReference code;
    ValueEventListener codeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renroto);
        Intent intent = getIntent();
        app = intent.getStringExtra(AppConstants.KEY_APP);
        choice = intent.getStringExtra("choice");
        type = intent.getStringExtra("type");
        codeText = findViewById(R.id.code);

        // Each extra becomes one path level. For example, Special, Night and social give
        // Special/Night/social, which the test database fills with NIGHT-42.
        code = FirebaseDatabase.getInstance().getReference()
                .child(app).child(choice).child(type);
        // The listener keeps the shown text in step with the node. A node that holds nothing
        // means that no code is out yet.
        codeListener = code.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String value = snapshot.getValue(String.class);
                if (value == null) {
                    codeText.setText(R.string.no_code);
                } else {
                    codeText.setText(value);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching before super ends updates for a screen that is going away, and it relies on
        // the fields set in onCreate.
        code.removeEventListener(codeListener);
        super.onDestroy();
    }
}
