/*
 * Maps a card id to a suit and a face value by integer arithmetic, with ids grouped four per face
 * and 53 and 54 handled as special cases.
 */
package com.callenia.menu;

public class Card {
    public int id;

    public Card(int aid) {
        id = aid;
    }

    public int getId() {
        return id;
    }

    //求花色
    public int getSuit() {
        return id == 53 ? 5 : (id == 54 ? 6 : (id - 1) % 4 + 1);

    }

    //根据id求牌值
    public int getFace() {
        // The default 16 is kept for ids 49 to 52, whose face would compute to 15. Ids 45 to 48
        // give 14, 53 gives 18 and 54 gives 19.
        int j = 16;
        if (this.id % 4 == 0) {
            if (id / 4 + 2 == 15) {

            } else if (id / 4 + 2 == 14) {
                j = 14;
            } else {
                j = this.id / 4 + 2;
            }
        } else {
            if ((id - id % 4) / 4 + 3 == 14) {
                j = 14;
            } else if ((id - id % 4) / 4 + 3 == 15) {

            } else {
                j = this.id == 53 ? 18 : (this.id == 54 ? 19 : (id - id % 4) / 4 + 3);
            }
        }
        return j;
    }
}
