/*
 * Copies id, type and name from a Chat and flattens its participants to just their names. Pictures
 * are kept in a list, so addBitmap can append more after construction.
 */
package com.ralsato.framework.model.tokk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** A Tokk thread as the screens show it: the chat, its participants' names and its pictures. */
public class ChatWrapper {
    public int id;
    public int type;
    public String name;
    public List<String> participants = new ArrayList<>();
    public List<Bitmap> bitmap = new ArrayList<>();

    public ChatWrapper(Chat chat, Bitmap bitmap) {
        this.id = chat.id;
        this.type = chat.type;
        this.name = chat.name;
        // A chat with a null participant list leaves participants empty rather than failing.
        if (chat.participants != null) {
            for (Chat participant : chat.participants) {
                participants.add(participant.name);
            }
        }
        // A null bitmap is skipped here, although addBitmap itself accepts null.
        if (bitmap != null) {
            addBitmap(bitmap);
        }
    }

    public void addBitmap(Bitmap bitmap) {
        this.bitmap.add(bitmap);
    }
}
