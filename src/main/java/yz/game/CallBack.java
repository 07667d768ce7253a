package yz.game;

/**
 * Receives each socket message: its JSON body and its type.
 */
public interface CallBack {
    void ToMessage(String json, int type);
}
