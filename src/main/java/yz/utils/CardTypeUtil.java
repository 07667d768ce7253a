package yz.utils;

/**
 * Drawables of the card game by index: cj_red_N / cj_black_N card faces (rank 0 = 2 ... 12 = ace),
 * cj_suit_N suits, cj_cardtype_N hand types and cj_time_N countdown digits.
 */
public class CardTypeUtil {
    public static int getRed(int rank) {
        return ContextHelper.getDrawable("cj_red_" + rank);
    }

    public static int getBlack(int rank) {
        return ContextHelper.getDrawable("cj_black_" + rank);
    }

    public static int getCardType(int suit) {
        return ContextHelper.getDrawable("cj_suit_" + suit);
    }

    public static int getCard(int handType) {
        return ContextHelper.getDrawable("cj_cardtype_" + handType);
    }

    public static int getWord(int digit) {
        return ContextHelper.getDrawable("cj_time_" + digit);
    }
}
