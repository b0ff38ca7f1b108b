/*
 * Static routines for a card game. They sort a set of Card objects into a numeric combination
 * code, decide whether one set outranks another, pick cards from a hand that beat a given set, and
 * pick an opening set from a hand. checkType is the base that compareVectors, getVectors and
 * getNewVectors build on. Most checks read faces by position after reordering the cards, either
 * with sortCardsByLarge (descending id, done in place on the caller's Vector) or with
 * sortCardsByCount (fours, then triples, pairs and singles). getPower scores a grouped hand, lower
 * being preferred, and the pickers use it to judge what a choice leaves in hand.
 */
package com.callenia.menu;

import java.util.Vector;

/**
 * Holds no state. Every member is static, and the only fields are compile-time type codes, so the
 * methods are called without an instance and share nothing between calls.
 */
public class Logic {
    /**
     * Type codes produced by checkType, which returns 0 when the cards match none of them. The 37
     * values are distinct, as getVectors needs them to be for its case labels. The shown code only
     * compares them for equality, so their numeric order carries no meaning. A new code must not
     * reuse 0 or an existing value.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2x3 = 9;
    public static final int TYPE2x4 = 14;
    public static final int TYPE2x5 = 20;
    public static final int TYPE2x6 = 25;
    public static final int TYPE2x7 = 29;
    public static final int TYPE2x8 = 33;
    public static final int TYPE2x9 = 34;
    public static final int TYPE2x10 = 36;
    public static final int TYPE3x3 = 18;
    public static final int TYPE3x31x3 = 26;
    public static final int TYPE3x32x3 = 30;
    public static final int TYPE3x4 = 27;
    public static final int TYPE3x41x4 = 32;
    public static final int TYPE3x42x4 = 35;
    public static final int TYPE3x5 = 31;
    public static final int TYPE3x51x5 = 39;
    public static final int TYPE3x6 = 37;
    public static final int TYPE1819 = 3;
    public static final int TYPE3 = 4;
    public static final int TYPE2 = 2;
    public static final int TYPE31 = 5;
    public static final int TYPE4 = 6;
    public static final int TYPE32 = 7;
    public static final int TYPE5 = 8;
    public static final int TYPE6 = 12;
    public static final int TYPE7 = 13;
    public static final int TYPE8 = 17;
    public static final int TYPE9 = 19;
    public static final int TYPE10 = 22;
    public static final int TYPE11 = 24;
    public static final int TYPE12 = 28;
    public static final int TYPE33 = 10;
    public static final int TYPE411 = 11;
    public static final int TYPE422 = 16;
    public static final int TYPE3311 = 15;
    public static final int TYPE3322 = 21;

    /**
     * Classifies _cards by size first, then by the first check that passes, so the order of tests
     * inside each case decides which code wins when several checks would accept. Sizes with no
     * case (0, 13, 17, 19 and anything above 20) give 0, as do sets that fail every test. For most
     * sizes the checks sort _cards in place, so the caller's vector comes back reordered.
     */
    public static int checkType(Vector _cards) {
        int cardsNum = _cards.size();
        int anasState = 0;

        switch (cardsNum) {
            case 1:
                if (check1(_cards)) {
                    anasState = TYPE1;
                }
                break;
            case 2:
                if (check2(_cards)) {
                    anasState = TYPE2;
                } else if (check1819(_cards)) {
                    anasState = TYPE1819;
                }
                break;
            case 3:
                if (check3(_cards)) {
                    anasState = TYPE3;
                }
                break;
            case 4:
                // check4 must stay first. check31 also accepts four equal faces: sortCardsByCount
                // leaves them as [x,x,x,x], the triple test on positions 0 to 2 passes, and check3
                // rejects size 4. Swapping the two tests would label a four-of-a-kind TYPE31.
                if (check4(_cards)) {
                    anasState = TYPE4;
                } else if (check31(_cards)) {
                    anasState = TYPE31;
                }
                break;
            case 5:
                // A straight needs five distinct faces and check32 needs three equal ones, so at
                // most one of these two tests can pass and their order only affects which runs
                // first.
                if (check32(_cards)) {
                    anasState = TYPE32;
                } else if (checkStraight(_cards)) {
                    anasState = TYPE5;
                }
                break;
            case 6:
                // Six cards are tried as consecutive pairs, then two consecutive triples, then a
                // four with two other cards, then a straight. Worked example: 8,8,7,7,6,6 passes
                // check2 and gives TYPE2x3 before the later tests run.
                if (check2(_cards)) {
                    anasState = TYPE2x3;
                } else if (check3(_cards)) {
                    anasState = TYPE33;
                } else if (check411(_cards)) {
                    anasState = TYPE411;
                } else if (checkStraight(_cards)) {
                    anasState = TYPE6;
                }
                break;
            case 7:
                if (checkStraight(_cards)) {
                    anasState = TYPE7;
                }
                break;
            case 8:
                if (check2(_cards)) {
                    anasState = TYPE2x4;
                } else if (check31(_cards)) {
                    anasState = TYPE3311;
                } else if (check422(_cards)) {
                    anasState = TYPE422;
                } else if (checkStraight(_cards)) {
                    anasState = TYPE8;
                }
                break;
            case 9:
                if (check3(_cards)) {
                    anasState = TYPE3x3;
                } else if (checkStraight(_cards)) {
                    anasState = TYPE9;
                }
                break;
            case 10:
                if (check2(_cards)) {
                    anasState = TYPE2x5;
                } else if (check32(_cards)) {
                    anasState = TYPE3322;
                } else if (checkStraight(_cards)) {
                    anasState = TYPE10;
                }
                break;
            case 11:
                if (checkStraight(_cards)) {
                    anasState = TYPE11;
                }
                break;
            // check31 runs before check3 here, and its final step returns false for a pure chain
            // of four consecutive triples. Such a chain falls through to TYPE3x4. Four triples of
            // which only three are in sequence, such as 13,9,8,7, are taken by check31 as
            // TYPE3x31x3.
            case 12:
                if (check2(_cards)) {
                    anasState = TYPE2x6;
                } else if (check31(_cards)) {
                    anasState = TYPE3x31x3;
                } else if (check3(_cards)) {
                    anasState = TYPE3x4;
                } else if (checkStraight(_cards)) {
                    anasState = TYPE12;
                }
                break;
            case 14:
                if (check2(_cards)) {
                    anasState = TYPE2x7;
                }
                break;
            case 15:
                if (check32(_cards)) {
                    anasState = TYPE3x32x3;
                } else if (check3(_cards)) {
                    anasState = TYPE3x5;
                }
                break;
            case 16:
                if (check2(_cards)) {
                    anasState = TYPE2x8;
                } else if (check31(_cards)) {
                    anasState = TYPE3x41x4;
                }
                break;
            case 18:
                if (check2(_cards)) {
                    anasState = TYPE2x9;
                } else if (check3(_cards)) {
                    anasState = TYPE3x6;
                }
                break;
            // Twenty cards are tried as ten consecutive pairs, then five triples with five further
            // cards (check31), then four triples with four pairs (check32).
            case 20:
                if (check2(_cards)) {
                    anasState = TYPE2x10;
                } else if (check31(_cards)) {
                    anasState = TYPE3x51x5;
                } else if (check32(_cards)) {
                    anasState = TYPE3x42x4;
                }
                break;
        }
        return anasState;
    }

    /**
     * Tests only the count. No face is read, so any single card qualifies.
     */
    public static boolean check1(Vector _cards) {
        boolean tempState = false;
        if (_cards.size() == 1) {
            tempState = true;
        }
        return tempState;
    }

    /**
     * Accepts an even number of cards that split into pairs of equal face, with each pair's face
     * exactly one below the previous pair's, except that exactly two pairs are refused. Worked
     * example: 7,7,6,6,5,5 passes because 7 = 6+1 and 6 = 5+1, while 7,7,5,5,4,4 fails at 7
     * against 5+1. An empty vector has even size and no pair to fail, so it returns true.
     */
    public static boolean check2(Vector _cards) {
        boolean tempState = false;
        int tempNum = 0;
        int tempi = 0;
        // sortCardsByLarge orders by id, not by face, and reorders _cards itself. The face
        // comparisons below rely on descending id order also placing equal faces side by side,
        // with faces descending.
        Vector tempV = sortCardsByLarge(_cards);
        if (tempV.size() % 2 == 0) {
            tempNum = tempV.size() / 2;
            // The empty-bodied loop advances two cards at a time while each card matches its
            // partner and stops at the first mismatching pair, so tempi reaching the size means
            // every pair matched. The even size keeps tempi + 1 inside the vector.
            for (tempi = 0; tempi < tempV.size()
                    && ((Card) tempV.elementAt(tempi)).getFace() == ((Card) tempV.elementAt(tempi + 1)).getFace(); tempi += 2) {
            }

            if (tempi == tempV.size()) {
                tempState = true;
            }

            // Compares the first card of each pair with the first card of the next pair, so only
            // the step between pairs is tested; the faces within a pair were already found equal
            // above.
            if (tempState && tempNum > 1) {
                for (int a = 0; a < tempNum - 1; ++a) {
                    if (((Card) tempV.elementAt(a * 2)).getFace() != ((Card) tempV.elementAt(a * 2 + 2)).getFace() + 1) {
                        tempState = false;
                        break;
                    }
                }
            }

            // Exactly four cards, such as 9,9,8,8, are refused even when the pairs are
            // consecutive. checkType's four-card case therefore has only check4 and check31 left
            // to match.
            if (tempNum == 2) {
                tempState = false;
            }
            return tempState;
        } else {
            return tempState;
        }
    }

    /**
     * True for the two-card 19-then-18 set tested by check1819 or for four cards of one face.
     * check1819 runs first and reorders _cards by id.
     */
    public static boolean checkBomb(Vector _cards) {
        boolean tempState = false;
        if (check1819(_cards) || check4(_cards)) {
            tempState = true;
        }

        return tempState;
    }

    /**
     * Needs exactly two cards that, after the id sort, hold face 19 at position 0 and face 18 at
     * position 1. If the sort leaves them the other way round, the result is false.
     */
    public static boolean check1819(Vector _cards) {
        boolean tempState = false;
        Vector tempV = sortCardsByLarge(_cards);
        if (tempV.size() == 2 && ((Card) tempV.elementAt(0)).getFace() == 19 && ((Card) tempV.elementAt(1)).getFace() == 18) {
            tempState = true;
        }

        return tempState;
    }

    /**
     * Accepts a multiple of three cards, at least three, made of groups of three equal faces, with
     * each group's face exactly one below the previous group's. Worked example: 9,9,9,8,8,8
     * passes, and 9,9,9,7,7,7 fails because 9 is not 7+1. A single triple has no neighbour to
     * compare, so it passes on its own.
     */
    public static boolean check3(Vector _cards) {
        boolean tempState = false;
        int tempNum = 0;
        int tempi = 0;
        Vector tempV = sortCardsByLarge(_cards);
        if (tempV.size() % 3 == 0 && tempV.size() > 2) {
            tempNum = tempV.size() / 3;
            // Breaks at the first group that is not three equal faces. tempi equal to tempNum
            // afterwards means every group passed.
            for (tempi = 0; tempi < tempNum; ++tempi) {
                if (((Card) tempV.elementAt(tempi * 3)).getFace() != ((Card) tempV.elementAt(tempi * 3 + 1)).getFace() || ((Card) tempV.elementAt(tempi * 3 + 1)).getFace() != ((Card) tempV.elementAt(tempi * 3 + 2)).getFace()) {
                    break;
                }
            }

            if (tempi == tempNum) {
                tempState = true;
            }

            if (tempNum > 1 && tempState) {
                for (int a = 0; a < tempNum - 1; ++a) {
                    if (((Card) tempV.elementAt(a * 3)).getFace() != ((Card) tempV.elementAt(a * 3 + 3)).getFace() + 1) {
                        tempState = false;
                    }
                }
            }

            return tempState;
        } else {
            return tempState;
        }
    }

    /**
     * Needs exactly four cards, each equal in face to card 0. There is no sort and none is needed,
     * because card 0 is compared with each of the other three positions.
     */
    public static boolean check4(Vector _cards) {
        boolean tempState = false;
        if (_cards.size() == 4 && ((Card) _cards.elementAt(0)).getFace() == ((Card) _cards.elementAt(1)).getFace() && ((Card) _cards.elementAt(0)).getFace() == ((Card) _cards.elementAt(2)).getFace() && ((Card) _cards.elementAt(0)).getFace() == ((Card) _cards.elementAt(3)).getFace()) {
            tempState = true;
        }

        return tempState;
    }

    /**
     * Needs at least five cards whose faces, after the id sort, fall by exactly one at every step,
     * so a repeated face or a gap fails. Worked example: 10,9,8,7,6 passes, while 10,9,9,8,7 fails
     * at the second 9. Fewer than five cards gives false.
     */
    public static boolean checkStraight(Vector _cards) {
        boolean tState = false;
        int tempi = 0;
        Vector tempV = sortCardsByLarge(_cards);
        if (tempV.size() >= 5) {
            for (tempi = 0; tempi < tempV.size() - 1; ++tempi) {
                if (((Card) tempV.elementAt(tempi)).getFace() - 1 != ((Card) tempV.elementAt(tempi + 1)).getFace()) {
                    break;
                }
            }

            if (tempi == tempV.size() - 1) {
                tState = true;
            }

            return tState;
        } else {
            return tState;
        }
    }

    /**
     * Accepts 4n cards made of n triples whose faces step down by one, plus n further cards of any
     * kind, but rejects cards that themselves regroup into a pure triple chain. Worked example:
     * 5,5,5,9 regroups to [5,5,5,9] and passes with n = 1. Four equal faces also pass, because the
     * triple test reads only three of them.
     */
    public static boolean check31(Vector _cards) {
        boolean tempState = false;
        int tempi = 0;
        int tempNum = 0;
        if (_cards.size() % 4 == 0 && _cards.size() > 3) {
            tempNum = _cards.size() / 4;
            // sortCardsByCount puts four-of-a-kind groups first, then triples, pairs and singles.
            // The n triples are therefore sought at the front, three slots apiece, and the
            // attached cards are whatever follows position 3n.
            Vector tempV = sortCardsByCount(_cards);

            int v32state;
            for (v32state = 0; v32state < tempNum; ++v32state) {
                if (((Card) tempV.elementAt(v32state * 3)).getFace() != ((Card) tempV.elementAt(v32state * 3 + 1)).getFace() || ((Card) tempV.elementAt(v32state * 3)).getFace() != ((Card) tempV.elementAt(v32state * 3 + 2)).getFace()) {
                    break;
                }
            }

            if (v32state == tempNum) {
                tempState = true;
            }

            if (tempNum > 1 && tempState) {
                for (tempi = 0; tempi < tempNum - 1; ++tempi) {
                    if (((Card) tempV.elementAt(tempi * 3)).getFace() != ((Card) tempV.elementAt(tempi * 3 + 3)).getFace() + 1) {
                        tempState = false;
                    }
                }
            }

            // A retry for twelve or more cards, used when the front group is not part of the
            // chain. A leading four (tempXNum 4) or triple (tempXNum 3) is skipped, and the n
            // triples are sought after it. Worked example: triples of 13, 9, 8 and 7 (12 cards, n
            // = 3) fail the consecutive test at 13 against 9+1, then pass from position 3 as
            // 9,8,7, leaving the 13s as the attached cards.
            if (!tempState && tempNum > 2) {
                int tempXNum = 0;
                if (((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(1)).getFace() && ((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(2)).getFace() && ((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(3)).getFace()) {
                    tempXNum = 4;
                } else if (((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(1)).getFace() && ((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(2)).getFace()) {
                    tempXNum = 3;
                }

                // The bound keeps the shifted triple reads inside the vector. With a leading four,
                // 4 + 3n cards must exist.
                if (tempXNum != 0 && tempXNum + tempNum * 3 <= tempV.size()) {
                    for (v32state = 0; v32state < tempNum; ++v32state) {
                        if (((Card) tempV.elementAt(v32state * 3 + tempXNum)).getFace() != ((Card) tempV.elementAt(v32state * 3 + 1 + tempXNum)).getFace() || ((Card) tempV.elementAt(v32state * 3 + tempXNum)).getFace() != ((Card) tempV.elementAt(v32state * 3 + 2 + tempXNum)).getFace()) {
                            break;
                        }
                    }

                    if (v32state == tempNum) {
                        tempState = true;
                    }

                    if (tempNum > 1 && tempState) {
                        for (tempi = 0; tempi < tempNum - 1; ++tempi) {
                            if (((Card) tempV.elementAt(tempi * 3 + tempXNum)).getFace() != ((Card) tempV.elementAt(tempi * 3 + 3 + tempXNum)).getFace() + 1) {
                                tempState = false;
                            }
                        }
                    }
                }
            }

            // Final veto. If the whole set regroups into a consecutive triple chain, which can
            // only happen when the size is also a multiple of three, such as twelve, the result is
            // false so that checkType can classify it as a triple chain instead.
            if (check3(tempV)) {
                tempState = false;
            }
            return tempState;
        } else {
            return tempState;
        }
    }

    /**
     * Accepts 5n cards as n triples whose faces step down by one, followed in sortCardsByCount
     * order by n pairs. Worked example: 8,8,8,4,4 regroups to [8,8,8,4,4]. The triple at positions
     * 0 to 2 and the pair at 3 and 4 pass with n = 1.
     */
    public static boolean check32(Vector _cards) {
        boolean tempState = false;
        int i = 0;
        int tempNum = 0;
        int z = 0;
        int tempXNum = 0;
        Vector tempV = sortCardsByCount(_cards);
        if (tempV.size() % 5 == 0 && tempV.size() > 4) {
            tempNum = tempV.size() / 5;

            for (i = 0; i < tempNum; ++i) {
                if (((Card) tempV.elementAt(i * 3)).getFace() != ((Card) tempV.elementAt(i * 3 + 1)).getFace() || ((Card) tempV.elementAt(i * 3)).getFace() != ((Card) tempV.elementAt(i * 3 + 2)).getFace()) {
                    break;
                }
            }

            if (i == tempNum) {
                tempState = true;
            }

            if (tempState && tempNum > 1) {
                while (z < tempNum - 1) {
                    if (((Card) tempV.elementAt(z * 3)).getFace() != ((Card) tempV.elementAt((z + 1) * 3)).getFace() + 1) {
                        tempState = false;
                    }

                    ++z;
                }
            }

            // The pairs start right after the n triples, at position 3n, two slots apiece. Each
            // pair must hold two equal faces, but the pairs' faces need not be consecutive or
            // differ from each other.
            if (tempState) {
                for (z = 0; z < tempNum; ++z) {
                    if (((Card) tempV.elementAt(tempNum * 3 + z * 2)).getFace() != ((Card) tempV.elementAt(tempNum * 3 + z * 2 + 1)).getFace()) {
                        tempState = false;
                    }
                }
            }

            // A leading four-of-a-kind may be split over the pairs; retry with the triples after it
            if (!tempState && tempNum > 1 && ((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(1)).getFace() && ((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(2)).getFace() && ((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(3)).getFace()) {
                // Worked example: 9,9,9,9,8,8,8,7,7,7 regroups with the four first. The first pass
                // breaks at positions 3 to 5 (a 9 before two 8s). From position 4 the triples 8
                // and 7 pass, and the four 9s fill the place of the two pairs.
                tempXNum = 4;

                for (z = 0; z < tempNum; ++z) {
                    if (((Card) tempV.elementAt(z * 3 + tempXNum)).getFace() != ((Card) tempV.elementAt(z * 3 + 1 + tempXNum)).getFace() || ((Card) tempV.elementAt(z * 3 + tempXNum)).getFace() != ((Card) tempV.elementAt(z * 3 + 2 + tempXNum)).getFace()) {
                        break;
                    }
                }

                if (z == tempNum) {
                    tempState = true;
                }

                if (tempState && tempNum > 1) {
                    for (z = 0; z < tempNum - 1; ++z) {
                        if (((Card) tempV.elementAt(z * 3 + tempXNum)).getFace() != ((Card) tempV.elementAt((z + 1) * 3 + tempXNum)).getFace() + 1) {
                            tempState = false;
                        }
                    }
                }

                if (tempState) {
                    // Only the first tempNum - 2 pair slots after the shifted triples are
                    // compared. With ten cards (tempNum 2) this loop does not run, so the triples
                    // alone decide the result, as in the example above.
                    for (z = 0; z < tempNum - 2; ++z) {
                        if (((Card) tempV.elementAt(tempNum * 3 + z * 2 + tempXNum)).getFace() != ((Card) tempV.elementAt(tempNum * 3 + z * 2 + 1 + tempXNum)).getFace()) {
                            tempState = false;
                        }

                        System.out.println("sdgfsss  " + tempState);
                    }
                }
            }

            return tempState;
        } else {
            return tempState;
        }
    }

    /**
     * Six cards whose sortCardsByCount order starts with four equal faces. The remaining two cards
     * are never read. Worked example: 7,7,7,7,5,3 passes, and so does 7,7,7,7,5,5.
     */
    public static boolean check411(Vector _cards) {
        boolean tState = false;
        Vector tempV = sortCardsByCount(_cards);
        if (tempV.size() == 6 && ((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(1)).getFace() && ((Card) tempV.elementAt(1)).getFace() == ((Card) tempV.elementAt(2)).getFace() && ((Card) tempV.elementAt(2)).getFace() == ((Card) tempV.elementAt(3)).getFace()) {
            tState = true;
        }

        return tState;
    }

    /**
     * Eight cards whose regrouped order is a four, then two equal faces at positions 4 and 5, then
     * two at 6 and 7. Worked example: two fours such as 9,9,9,9,6,6,6,6 also pass, because
     * sortCardsByCount lists both fours first and positions 4 to 7 all hold 6s.
     */
    public static boolean check422(Vector _cards) {
        boolean tState = false;
        Vector tempV = sortCardsByCount(_cards);
        if (tempV.size() == 8 && ((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(1)).getFace() && ((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(2)).getFace() && ((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(3)).getFace() && ((Card) tempV.elementAt(4)).getFace() == ((Card) tempV.elementAt(5)).getFace() && ((Card) tempV.elementAt(6)).getFace() == ((Card) tempV.elementAt(7)).getFace()) {
            tState = true;
        }

        return tState;
    }

    /**
     * Bubble sort by descending id that swaps elements inside _cards and returns that same Vector,
     * not a copy. Each pass moves the lowest remaining id to the end of the unsorted range, so
     * pass shortens the range scanned, and the loop ends after a pass with no swap. Empty and
     * one-card vectors return after a single pass that compares nothing.
     */
    public static Vector sortCardsByLarge(Vector _cards) {
        boolean tState = false;
        int pass = 0;

        do {
            tState = false;

            for (int i = 0; i < _cards.size() - pass - 1; ++i) {
                Card leftCard = (Card) _cards.elementAt(i);
                Card rightCard = (Card) _cards.elementAt(i + 1);
                if (leftCard.getId() < rightCard.getId()) {
                    _cards.setElementAt(rightCard, i);
                    _cards.setElementAt(leftCard, i + 1);
                    tState = true;
                }
            }

            ++pass;
        } while (tState);

        return _cards;
    }

    /**
     * Builds a new Vector listing every four-of-a-kind group, then every triple, then every pair,
     * then every single, each group in the descending-id order that sortCardsByLarge also leaves
     * in _cards. Four passes over the sorted cards each copy one group size and jump over groups
     * of other sizes, so no group is split. Worked example: 13,13,10,10,10,6 becomes
     * [10,10,10,13,13,6].
     */
    public static Vector sortCardsByCount(Vector _cards) {
        Vector tempV = new Vector();
        Vector afterSortV = sortCardsByLarge(_cards);
        int four = 0;
        int three = 0;
        int two = 0;
        int one = 0;
        int tempNum = afterSortV.size();

        // After a four is copied, adding 3 plus the loop's own increment moves past its last card.
        // A four that ends at the last card stops the pass.
        for (four = 0; four < tempNum - 3; ++four) {
            if (four < tempNum - 3 && ((Card) afterSortV.elementAt(four)).getFace() == ((Card) afterSortV.elementAt(four + 1)).getFace() && ((Card) afterSortV.elementAt(four)).getFace() == ((Card) afterSortV.elementAt(four + 2)).getFace() && ((Card) afterSortV.elementAt(four)).getFace() == ((Card) afterSortV.elementAt(four + 3)).getFace()) {
                tempV.addElement(afterSortV.elementAt(four));
                tempV.addElement(afterSortV.elementAt(four + 1));
                tempV.addElement(afterSortV.elementAt(four + 2));
                tempV.addElement(afterSortV.elementAt(four + 3));
                if (four + 4 == tempNum) {
                    break;
                }

                four += 3;
            }
        }

        // A window that starts a four is skipped whole, so no triple is taken from inside a four.
        // A copied triple is stepped over by adding 2 plus the loop increment.
        for (three = 0; three < tempNum - 2; ++three) {
            if (three < tempNum - 3 && ((Card) afterSortV.elementAt(three)).getFace() == ((Card) afterSortV.elementAt(three + 1)).getFace() && ((Card) afterSortV.elementAt(three)).getFace() == ((Card) afterSortV.elementAt(three + 2)).getFace() && ((Card) afterSortV.elementAt(three)).getFace() == ((Card) afterSortV.elementAt(three + 3)).getFace()) {
                if (three + 4 == tempNum) {
                    break;
                }

                three += 3;
            } else if (((Card) afterSortV.elementAt(three)).getFace() == ((Card) afterSortV.elementAt(three + 1)).getFace() && ((Card) afterSortV.elementAt(three)).getFace() == ((Card) afterSortV.elementAt(three + 2)).getFace()) {
                tempV.addElement(afterSortV.elementAt(three));
                tempV.addElement(afterSortV.elementAt(three + 1));
                tempV.addElement(afterSortV.elementAt(three + 2));
                if (three + 3 == tempNum) {
                    break;
                }

                three += 2;
            }
        }

        // Fours and triples are stepped over the same way, so only groups of exactly two equal
        // faces are copied here.
        for (two = 0; two < tempNum - 1; ++two) {
            if (two < tempNum - 3 && ((Card) afterSortV.elementAt(two)).getFace() == ((Card) afterSortV.elementAt(two + 1)).getFace() && ((Card) afterSortV.elementAt(two)).getFace() == ((Card) afterSortV.elementAt(two + 2)).getFace() && ((Card) afterSortV.elementAt(two)).getFace() == ((Card) afterSortV.elementAt(two + 3)).getFace()) {
                if (two + 4 == tempNum) {
                    break;
                }

                two += 3;
            } else if (two < tempNum - 2 && ((Card) afterSortV.elementAt(two)).getFace() == ((Card) afterSortV.elementAt(two + 1)).getFace() && ((Card) afterSortV.elementAt(two)).getFace() == ((Card) afterSortV.elementAt(two + 2)).getFace()) {
                if (two + 3 == tempNum) {
                    break;
                }

                two += 2;
            } else if (((Card) afterSortV.elementAt(two)).getFace() == ((Card) afterSortV.elementAt(two + 1)).getFace()) {
                tempV.addElement(afterSortV.elementAt(two));
                tempV.addElement(afterSortV.elementAt(two + 1));
                if (two + 2 == tempNum) {
                    break;
                }

                ++two;
            }
        }

        // Cards belonging to no group of two or more are appended. When a skipped group ends at
        // the last card nothing can follow it, so returning early gives the same result the full
        // loop would.
        for (one = 0; one < tempNum; ++one) {

            if (one < tempNum - 3 && ((Card) afterSortV.elementAt(one)).getFace() == ((Card) afterSortV.elementAt(one + 1)).getFace() && ((Card) afterSortV.elementAt(one)).getFace() == ((Card) afterSortV.elementAt(one + 2)).getFace() && ((Card) afterSortV.elementAt(one)).getFace() == ((Card) afterSortV.elementAt(one + 3)).getFace()) {
                if (one + 4 == tempNum) {
                    return tempV;
                }

                one += 3;
            } else if (one < tempNum - 2 && ((Card) afterSortV.elementAt(one)).getFace() == ((Card) afterSortV.elementAt(one + 1)).getFace() && ((Card) afterSortV.elementAt(one)).getFace() == ((Card) afterSortV.elementAt(one + 2)).getFace()) {
                if (one + 3 == tempNum) {
                    return tempV;
                }

                one += 2;
            } else if (one < tempNum - 1 && ((Card) afterSortV.elementAt(one)).getFace() == ((Card) afterSortV.elementAt(one + 1)).getFace()) {
                if (one + 2 == tempNum) {
                    return tempV;
                }

                ++one;
            } else {
                tempV.addElement(afterSortV.elementAt(one));
            }
        }

        return tempV;
    }

    /**
     * Starts from the sortCardsByCount grouping and tries runs of five or more consecutive faces,
     * one card per face, that start at a face from 3 to 10 and end by 14. A run, followed by the
     * regrouped remaining cards, replaces the current best when getPower of those remaining cards
     * is strictly lower than the best score so far. The grouping's own score is the first bar. The
     * result is either that run-first order or the plain grouping, and an empty input comes back
     * empty.
     */
    public static Vector sortCardsByBest(Vector _cards) {
        int offset = 0;
        boolean tempState = false;
        Vector tempVector1 = new Vector();
        Vector tempVector2 = new Vector();
        Vector best = new Vector();
        Vector c_Vector = sortCardsByCount(_cards);
        int tempPower1 = getPower(c_Vector);

        for (int z = 3; z < 11; ++z) {
            tempState = false;
            if (tempVector1.size() > 0) {
                tempVector1.removeAllElements();
            }

            if (tempVector2.size() > 0) {
                tempVector2.removeAllElements();
            }

            // The offset loop extends the run one face at a time. It stops at the first missing
            // face, because tempState is left true when no card of face z + offset exists in a
            // non-empty hand.
            for (offset = 0; offset < 15 - z && !tempState; ++offset) {
                boolean found = false;

                for (int k = 0; k < c_Vector.size() && !found; ++k) {
                    if (((Card) c_Vector.elementAt(k)).getFace() == z + offset) {
                        tempVector1.addElement(c_Vector.elementAt(k));
                        found = true;
                        tempState = false;
                    } else {
                        tempState = true;
                    }
                }

                // Offset 4 is the fifth face, so only runs of at least five cards are scored. The
                // same run is scored again each time it grows. Worked example: with 3,4,5,6,7
                // present and no 8, start face 3 scores the five-card run once, and the search for
                // 8 ends that start.
                if (offset > 3 && found) {
                    tempVector2 = cutVectors(tempVector1, c_Vector);
                    tempVector2 = sortCardsByCount(tempVector2);
                    int _power = getPower(tempVector2);
                    if (_power < tempPower1) {
                        if (best.size() > 0) {
                            best.removeAllElements();
                        }

                        int t1;
                        for (t1 = 0; t1 < tempVector1.size(); ++t1) {
                            best.addElement(tempVector1.elementAt(t1));
                        }

                        for (t1 = 0; t1 < tempVector2.size(); ++t1) {
                            best.addElement(tempVector2.elementAt(t1));
                        }

                        tempPower1 = _power;
                        System.out.println("best: tempPower  " + _power);
                    }
                }
            }
        }

        // When any run is accepted, best holds the run plus every remaining card, so a size
        // mismatch means none was accepted and the regrouped hand is returned instead.
        if (best.size() != c_Vector.size()) {
            best = c_Vector;
        }

        return best;
    }

    /**
     * Returns true when _v2 outranks _v1: when _v2 is the 19/18 pair, when _v2 is a TYPE4 and _v1
     * is not, or when both have the same nonzero type and size and _v2 has the higher comparison
     * face. Otherwise it returns false, which covers a _v1 that is the 19/18 pair, types that
     * differ, and an unclassified _v2. Both checkType calls may reorder their arguments in place.
     */
    public static boolean compareVectors(Vector _v1, Vector _v2) {
        boolean tempState = false;
        int v1State = checkType(_v1);
        if (v1State == TYPE1819) {
            return tempState;
        }

        int v2State = checkType(_v2);
        if (v2State == TYPE1819) {
            tempState = true;
            return tempState;
        }

        // A four outranks every other code here, including an unclassified _v1. Two fours fall
        // through to the face comparison below.
        if (v1State != TYPE4 && v2State == TYPE4) {
            tempState = true;
            return tempState;
        }

        Vector v1 = sortCardsByCount(_v1);
        Vector v2 = sortCardsByCount(_v2);
        if (v1State == v2State && v1State != 0 && v2State != 0) {
            if (v1.size() != v2.size()) {
                return tempState;
            }

            // Sets without triple attachments compare the first card of each side. Worked example:
            // a pair of 8s against a pair of 10s gives 8 < 10, so the result is true.
            if (!check31(v1) && !check32(v1)) {
                tempState = ((Card) v1.elementAt(0)).getFace() < ((Card) v2.elementAt(0)).getFace();
                return tempState;
            }

            // check31 and check32 regroup through sortCardsByCount, which sorts the Vector passed
            // to it by id, so v1 is regrouped again before positions are read.
            Vector head1 = sortCardsByCount(v1);
            int head1Num = 0;
            int head2Num = 0;
            // For eight or more cards, a front group whose face is not one above the card at
            // position 3 is attached cards rather than part of the chain, as allowed by the
            // retries in check31 and check32. Its size, 3 or 4, becomes the offset of the chain's
            // top card. Worked example: 9,9,9,9,8,8,8,7,7,7 has a 9 at position 3, so 9 != 10. The
            // later test sets the offset to 4, which points at the top 8.
            if (head1.size() > 7 && ((Card) head1.elementAt(0)).getFace() != ((Card) head1.elementAt(3)).getFace() + 1) {
                if (((Card) head1.elementAt(0)).getFace() == ((Card) head1.elementAt(1)).getFace() && ((Card) head1.elementAt(0)).getFace() == ((Card) head1.elementAt(2)).getFace()) {
                    head1Num = 3;
                }

                if (((Card) head1.elementAt(0)).getFace() == ((Card) head1.elementAt(1)).getFace() && ((Card) head1.elementAt(0)).getFace() == ((Card) head1.elementAt(2)).getFace() && ((Card) head1.elementAt(0)).getFace() == ((Card) head1.elementAt(3)).getFace()) {
                    head1Num = 4;
                }
            }

            if (v2.size() > 7 && ((Card) v2.elementAt(0)).getFace() != ((Card) v2.elementAt(3)).getFace() + 1) {
                if (((Card) v2.elementAt(0)).getFace() == ((Card) v2.elementAt(1)).getFace() && ((Card) v2.elementAt(0)).getFace() == ((Card) v2.elementAt(2)).getFace()) {
                    head2Num = 3;
                }

                if (((Card) v2.elementAt(0)).getFace() == ((Card) v2.elementAt(1)).getFace() && ((Card) v2.elementAt(0)).getFace() == ((Card) v2.elementAt(2)).getFace() && ((Card) v2.elementAt(0)).getFace() == ((Card) v2.elementAt(3)).getFace()) {
                    head2Num = 4;
                }
            }

            // Compares the top faces of the two triple chains. A strictly higher chain in _v2
            // gives true, and equal faces give false.
            tempState = ((Card) head1.elementAt(head1Num)).getFace() < ((Card) v2.elementAt(head2Num)).getFace();
            return tempState;
        }

        return tempState;
    }

    /**
     * Returns the face that a response must exceed. This is the face of the first card in
     * sortCardsByCount order or, for the triple-with-attachments forms accepted by check31 or
     * check32, the chain's top face after skipping a leading attached group, as compareVectors
     * does. An empty vector gives 0. Worked example: 5,5,5,9 gives 5, and a pair of 8s gives 8.
     */
    public static int getLargestOne(Vector _Vec) {
        int tempNum = 0;
        Vector tempV;
        int tempState = 0;
        if (_Vec.size() > 0) {
            if (check31(_Vec) || check32(_Vec)) {
                _Vec = sortCardsByCount(_Vec);
                if (_Vec.size() > 7 && ((Card) _Vec.elementAt(0)).getFace() != ((Card) _Vec.elementAt(3)).getFace() + 1) {
                    if (((Card) _Vec.elementAt(0)).getFace() == ((Card) _Vec.elementAt(1)).getFace() && ((Card) _Vec.elementAt(0)).getFace() == ((Card) _Vec.elementAt(2)).getFace()) {
                        tempNum = 3;
                    }

                    if (((Card) _Vec.elementAt(0)).getFace() == ((Card) _Vec.elementAt(1)).getFace() && ((Card) _Vec.elementAt(0)).getFace() == ((Card) _Vec.elementAt(2)).getFace() && ((Card) _Vec.elementAt(0)).getFace() == ((Card) _Vec.elementAt(3)).getFace()) {
                        tempNum = 4;
                    }
                }
            }

            // _Vec is regrouped because the check calls can leave it in id order. tempNum is then
            // 0, 3 or 4.
            tempV = sortCardsByCount(_Vec);
            tempState = ((Card) tempV.elementAt(tempNum)).getFace();
        }

        return tempState;
    }

    /**
     * Looks in hand _v2 for cards that beat the set _v1 and returns them, or returns an empty
     * vector. A two-card hand holding faces 19 and 18 is returned at once. Otherwise, when the
     * hand has at least as many cards as _v1, a search chosen by _v1's code runs. If that fails, a
     * fallback offers a four or the 19/18 pair. The bar comes from getLargestOne, and the sorts
     * used leave the caller's _v2 reordered in place.
     */
    public static Vector getVectors(Vector _v1, Vector _v2) {
        Vector c_Vector = new Vector();
        if (c_Vector.size() > 0) {
            c_Vector.removeAllElements();
        }

        int v1Size = _v1.size();
        int v2Size = _v2.size();
        int v1Type = checkType(_v1);
        int largestOne = getLargestOne(_v1);
        boolean okState = false;
        // A hand that consists of exactly the 19/18 pair is returned whatever _v1 is, and okState
        // then skips both the type search and the fallback.
        if (_v2.size() == 2) {
            _v2 = sortCardsByLarge(_v2);
            if (((Card) _v2.elementAt(0)).getFace() == 19 && ((Card) _v2.elementAt(1)).getFace() == 18) {
                if (c_Vector.size() > 0) {
                    c_Vector.removeAllElements();
                }

                c_Vector.addElement(_v2.elementAt(0));
                c_Vector.addElement(_v2.elementAt(1));
                okState = true;
            }
        }

        // The single, pair, triple and four searches scan _v2 backwards from its last position and
        // stop at the first match, so cards placed last by the sort are offered first. The chain
        // searches instead raise the top face upward from largestOne + 1.
        if (v2Size >= v1Size && !okState) {
            int tempOne;
            boolean tempState;
            boolean tempState1;

            switch (v1Type) {
                // Single: walks back through the best-ordered hand to the first card whose face
                // exceeds largestOne, clearing c_Vector for each candidate. If that card is an 18
                // directly preceded by a 19, the search goes on, and the next card read is that
                // 19, which is then returned alone. Worked example: against a 9, with the
                // reordered hand ending 12, 4, 3, the 12 is chosen.
                case TYPE1:
                    _v2 = sortCardsByBest(_v2);
                    okState = false;

                    for (int i = v2Size; i > 0 && !okState; --i) {
                        if (((Card) _v2.elementAt(i - 1)).getFace() > largestOne) {
                            if (c_Vector.size() > 0) {
                                c_Vector.removeAllElements();
                            }

                            c_Vector.addElement(_v2.elementAt(i - 1));
                            if (((Card) _v2.elementAt(i - 1)).getFace() == 18 && i > 1) {
                                if (((Card) _v2.elementAt(i - 2)).getFace() == 19) {
                                    okState = false;
                                } else {
                                    okState = true;
                                }
                            } else {
                                okState = true;
                            }

                            System.out.println("asdgasdg " + c_Vector.size());
                        }
                    }
                    break;
                // Pair: allowed only when largestOne is below 16. The search takes the first two
                // adjacent equal faces above largestOne found from the end, which may be two cards
                // out of a larger group.
                case TYPE2:
                    _v2 = sortCardsByBest(_v2);
                    okState = false;
                    if (largestOne < 16) {
                        for (int i = v2Size - 1; i > 0 && !okState; --i) {
                            if (((Card) _v2.elementAt(i)).getFace() > largestOne && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 1)).getFace()) {
                                c_Vector.addElement(_v2.elementAt(i));
                                c_Vector.addElement(_v2.elementAt(i - 1));
                                okState = true;
                            }
                        }
                    } else {
                        okState = false;
                    }
                    break;
                // Triple: the same bound on largestOne, with three adjacent equal faces in
                // descending-id order. The condition i > 1 keeps i - 2 inside the vector.
                case TYPE3:
                    _v2 = sortCardsByLarge(_v2);
                    okState = false;
                    if (largestOne < 16) {
                        for (int i = v2Size - 1; i > 1 && !okState; --i) {
                            if (((Card) _v2.elementAt(i)).getFace() > largestOne && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 1)).getFace() && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 2)).getFace()) {
                                c_Vector.addElement(_v2.elementAt(i));
                                c_Vector.addElement(_v2.elementAt(i - 1));
                                c_Vector.addElement(_v2.elementAt(i - 2));
                                okState = true;
                            }
                        }
                    } else {
                        okState = false;
                    }
                    break;
                // Triple plus one card: the triple is found as above, then the last card of the
                // hand without the triple, kept in best order, is appended. With nothing left over
                // the response fails.
                case TYPE31:
                    _v2 = sortCardsByBest(_v2);
                    okState = false;
                    if (largestOne < 16) {
                        for (int i = v2Size - 1; i > 1 && !okState; --i) {
                            if (((Card) _v2.elementAt(i)).getFace() > largestOne && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 1)).getFace() && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 2)).getFace()) {
                                c_Vector.addElement(_v2.elementAt(i));
                                c_Vector.addElement(_v2.elementAt(i - 1));
                                c_Vector.addElement(_v2.elementAt(i - 2));
                                okState = true;
                            }
                        }
                    } else {
                        okState = false;
                    }

                    if (okState) {
                        Vector v2Head = cutVectors(c_Vector, _v2);
                        if (v2Head.size() > 0) {
                            c_Vector.addElement(v2Head.elementAt(v2Head.size() - 1));
                            okState = true;
                        } else {
                            okState = false;
                        }
                    }
                    break;
                // Four: there is no upper bound on largestOne. Any four of a higher face
                // qualifies, and the one nearest the end of the id order is taken.
                case TYPE4:
                    _v2 = sortCardsByLarge(_v2);
                    okState = false;

                    for (int i = v2Size - 1; i > 2 && !okState; --i) {
                        if (((Card) _v2.elementAt(i)).getFace() > largestOne && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 1)).getFace() && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 2)).getFace() && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 3)).getFace()) {
                            c_Vector.addElement(_v2.elementAt(i));
                            c_Vector.addElement(_v2.elementAt(i - 1));
                            c_Vector.addElement(_v2.elementAt(i - 2));
                            c_Vector.addElement(_v2.elementAt(i - 3));
                            okState = true;
                        }
                    }
                    break;
                // Triple plus pair: the triple is found as in TYPE3, then the first adjacent equal
                // faces from the end of the remainder are appended. Without such a pair, or with
                // fewer than two cards left, the triple is dropped and the response fails.
                case TYPE32: {
                    _v2 = sortCardsByBest(_v2);
                    okState = false;
                    tempState = false;
                    if (largestOne < 16) {
                        for (int i = v2Size - 1; i > 1 && !okState; --i) {
                            if (((Card) _v2.elementAt(i)).getFace() > largestOne && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 1)).getFace() && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 2)).getFace()) {
                                c_Vector.addElement(_v2.elementAt(i));
                                c_Vector.addElement(_v2.elementAt(i - 1));
                                c_Vector.addElement(_v2.elementAt(i - 2));
                                okState = true;
                            }
                        }
                    } else {
                        okState = false;
                    }

                    if (okState) {
                        Vector v2Head = cutVectors(c_Vector, _v2);
                        if (v2Head.size() > 1) {
                            for (int j = v2Head.size() - 1; j > 0 && !tempState; --j) {
                                if (((Card) v2Head.elementAt(j)).getFace() == ((Card) v2Head.elementAt(j - 1)).getFace()) {
                                    c_Vector.addElement(v2Head.elementAt(j));
                                    c_Vector.addElement(v2Head.elementAt(j - 1));
                                    tempState = true;
                                }
                            }

                            if (tempState) {
                                okState = true;
                            } else {
                                okState = false;
                                c_Vector.removeAllElements();
                            }
                        } else {
                            okState = false;
                        }
                    }
                    break;
                }
                // Straights of 5 to 11 cards: every top face from largestOne + 1 up to 14 is
                // tried, building v1Size cards with faces top, top-1 and so on, one card each.
                // Each complete candidate is scored by getPower on the cards it would leave in
                // hand. Worked example: against 7,6,5,4,3 (largestOne 7), top face 8 needs
                // 8,7,6,5,4 from the hand.
                case TYPE5:
                case TYPE6:
                case TYPE7:
                case TYPE8:
                case TYPE9:
                case TYPE10:
                case TYPE11: {
                    _v2 = sortCardsByBest(_v2);
                    int _power = getPower(_v2);
                    tempOne = largestOne + 1;
                    Vector v2Vector1 = new Vector();
                    okState = false;
                    int tempNum = 1;

                    for (; tempOne < 15; ++tempOne) {
                        tempState = false;
                        System.out.println("get longg " + v1Size);

                        // For each step i, the inner loop takes the first card of face tempOne -
                        // i. If there is none, tempState stays true and the run stops short,
                        // leaving v2Vector1 smaller than v1Size.
                        for (int i = 0; i < v1Size && !tempState; ++i) {
                            System.out.println("get longggggggggggggg " + _v2.size());
                            tempState1 = false;

                            for (int j = 0; j < v2Size && !tempState1; ++j) {
                                if (((Card) _v2.elementAt(j)).getFace() == tempOne - i) {
                                    v2Vector1.addElement(_v2.elementAt(j));
                                    tempState1 = true;
                                    tempState = false;
                                } else {
                                    tempState = true;
                                }
                            }
                        }

                        if (v2Vector1.size() == v1Size) {
                            System.out.println("get long1         " + _v2.size());
                            int tempPower = getPower(sortCardsByBest(cutVectors(v2Vector1, _v2)));
                            System.out.println("get long1  tempPower " + tempPower + "  Power " + _power);
                            // tempNum stays 1 until a straight has been accepted. Until then a
                            // candidate may score up to two above the hand's starting score. After
                            // that, a candidate must score strictly below the accepted one to
                            // replace it.
                            if (tempNum == 1) {
                                if (tempPower <= _power + 2) {
                                    okState = true;
                                    _power = tempPower;
                                    if (c_Vector.size() > 0) {
                                        c_Vector.removeAllElements();
                                    }

                                    for (int yy3 = 0; yy3 < v2Vector1.size(); ++yy3) {
                                        c_Vector.addElement(v2Vector1.elementAt(yy3));
                                    }

                                    for (int xx3 = 0; xx3 < c_Vector.size(); ++xx3) {
                                        System.out.println("get long1111  " + ((Card) c_Vector.elementAt(xx3)).getFace());
                                    }

                                    ++tempNum;
                                    continue;
                                }

                                v2Vector1.removeAllElements();
                            } else {
                                if (tempPower < _power) {
                                    okState = true;
                                    _power = tempPower;
                                    if (c_Vector.size() > 0) {
                                        c_Vector.removeAllElements();
                                    }

                                    for (int yy4 = 0; yy4 < v2Vector1.size(); ++yy4) {
                                        c_Vector.addElement(v2Vector1.elementAt(yy4));
                                    }

                                    for (int xx4 = 0; xx4 < c_Vector.size(); ++xx4) {
                                        System.out.println("get long22222  " + ((Card) c_Vector.elementAt(xx4)).getFace());
                                    }
                                    continue;
                                }

                                v2Vector1.removeAllElements();
                            }
                        } else {
                            v2Vector1.removeAllElements();
                        }
                    }

                    // Only a straight of full length is returned. Anything else left in c_Vector
                    // is cleared, and the fallback then runs.
                    if (c_Vector.size() != v1Size) {
                        c_Vector.removeAllElements();
                    }
                    break;
                }
                // Pair chains: top faces from largestOne + 1 up to 14 are tried, stopping at the
                // first that works, so the lowest winning chain is chosen. Each step down takes
                // the first adjacent pair of that face in descending-id order. Worked example:
                // against 6,6,5,5,4,4 (largestOne 6), top face 7 needs pairs of 7, 6 and 5.
                case TYPE2x3:
                case TYPE2x4:
                case TYPE2x5:
                case TYPE2x6:
                case TYPE2x7:
                case TYPE2x8:
                case TYPE2x9:
                case TYPE2x10:
                    System.out.println(v1Type);
                    _v2 = sortCardsByLarge(_v2);
                    tempOne = largestOne + 1;
                    okState = false;

                    for (; tempOne < 15 && !okState; ++tempOne) {
                        tempState = false;

                        for (int i = 0; i < v1Size / 2 && !tempState; ++i) {
                            tempState1 = false;

                            for (int j = 0; j < v2Size - 1 && !tempState1; ++j) {
                                if (((Card) _v2.elementAt(j)).getFace() == tempOne - i && ((Card) _v2.elementAt(j + 1)).getFace() == tempOne - i) {
                                    c_Vector.addElement(_v2.elementAt(j));
                                    c_Vector.addElement(_v2.elementAt(j + 1));
                                    tempState1 = true;
                                    tempState = false;
                                } else {
                                    tempState = true;
                                }
                            }
                        }

                        // A partial chain is cleared before the next top face is tried, so pairs
                        // from different attempts never mix.
                        if (c_Vector.size() == v1Size) {
                            okState = true;
                        } else {
                            c_Vector.removeAllElements();
                        }
                    }
                    break;
                // Triple chains: the same upward search, needing three adjacent equal faces at
                // each of v1Size / 3 steps.
                case TYPE33:
                case TYPE3x3:
                case TYPE3x4:
                case TYPE3x5:
                case TYPE3x6:
                    _v2 = sortCardsByLarge(_v2);
                    tempOne = largestOne + 1;
                    okState = false;

                    for (; tempOne < 15 && !okState; ++tempOne) {
                        tempState = false;

                        for (int i = 0; i < v1Size / 3 && !tempState; ++i) {
                            tempState1 = false;

                            for (int j = 0; j < v2Size - 2 && !tempState1; ++j) {
                                if (((Card) _v2.elementAt(j)).getFace() == tempOne - i && ((Card) _v2.elementAt(j + 1)).getFace() == tempOne - i && ((Card) _v2.elementAt(j + 2)).getFace() == tempOne - i) {
                                    c_Vector.addElement(_v2.elementAt(j));
                                    c_Vector.addElement(_v2.elementAt(j + 1));
                                    c_Vector.addElement(_v2.elementAt(j + 2));
                                    tempState1 = true;
                                    tempState = false;
                                } else {
                                    tempState = true;
                                }
                            }
                        }

                        if (c_Vector.size() == v1Size) {
                            okState = true;
                        } else {
                            c_Vector.removeAllElements();
                        }
                    }
                    break;
                // Four plus two cards: a higher four is found from the end, then the last two
                // cards of the remaining hand are appended whatever their faces. With fewer than
                // two cards left the response fails.
                case TYPE411:
                    _v2 = sortCardsByBest(_v2);
                    okState = false;

                    for (int i = v2Size - 1; i > 2 && !okState; --i) {
                        if (((Card) _v2.elementAt(i)).getFace() > largestOne && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 1)).getFace() && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 2)).getFace() && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 3)).getFace()) {
                            c_Vector.addElement(_v2.elementAt(i));
                            c_Vector.addElement(_v2.elementAt(i - 1));
                            c_Vector.addElement(_v2.elementAt(i - 2));
                            c_Vector.addElement(_v2.elementAt(i - 3));
                            okState = true;
                        }
                    }

                    if (okState) {
                        Vector v2Head = cutVectors(c_Vector, _v2);
                        if (v2Head.size() > 1) {
                            c_Vector.addElement(v2Head.elementAt(v2Head.size() - 1));
                            c_Vector.addElement(v2Head.elementAt(v2Head.size() - 2));
                        } else {
                            okState = false;
                        }
                    }
                    break;
                // Triple chains with one card per triple (4n cards): the n = v1Size / 4 triples
                // come from the upward search, with largestOne being the chain's top face as
                // getLargestOne computes it.
                case TYPE3311:
                case TYPE3x31x3:
                case TYPE3x41x4:
                case TYPE3x51x5:
                    _v2 = sortCardsByBest(_v2);
                    tempOne = largestOne + 1;
                    okState = false;

                    for (; tempOne < 15 && !okState; ++tempOne) {
                        tempState = false;

                        for (int i = 0; i < v1Size / 4 && !tempState; ++i) {
                            tempState1 = false;

                            for (int j = 0; j < v2Size - 2 && !tempState1; ++j) {
                                if (((Card) _v2.elementAt(j)).getFace() == tempOne - i && ((Card) _v2.elementAt(j + 1)).getFace() == tempOne - i && ((Card) _v2.elementAt(j + 2)).getFace() == tempOne - i) {
                                    c_Vector.addElement(_v2.elementAt(j));
                                    c_Vector.addElement(_v2.elementAt(j + 1));
                                    c_Vector.addElement(_v2.elementAt(j + 2));
                                    tempState1 = true;
                                    tempState = false;
                                } else {
                                    tempState = true;
                                }
                            }
                        }

                        // v1Size / 4 * 3 is the number of cards in the triples alone. Worked
                        // example: a 12-card set gives n = 3 and 9 triple cards.
                        if (c_Vector.size() == v1Size / 4 * 3) {
                            okState = true;
                        } else {
                            c_Vector.removeAllElements();
                        }
                    }

                    // At least n cards must remain. They are taken from the end of the
                    // best-ordered remainder, one for each triple.
                    if (okState) {
                        Vector v2Head = cutVectors(c_Vector, _v2);
                        if (v2Head.size() > v1Size / 4 - 1) {
                            for (int i = 0; i < v1Size / 4; ++i) {
                                okState = true;
                                c_Vector.addElement(v2Head.elementAt(v2Head.size() - 1 - i));
                            }
                        } else {
                            okState = false;
                        }
                    }
                    break;
                // Four plus two pairs: a higher four is found from the end of the best-ordered
                // hand, then two pairs are sought in what is left.
                case TYPE422: {
                    _v2 = sortCardsByBest(_v2);
                    okState = false;
                    int tempNum;

                    for (tempNum = v2Size - 1; tempNum > 2 && !okState; --tempNum) {
                        if (((Card) _v2.elementAt(tempNum)).getFace() > largestOne && ((Card) _v2.elementAt(tempNum)).getFace() == ((Card) _v2.elementAt(tempNum - 1)).getFace() && ((Card) _v2.elementAt(tempNum)).getFace() == ((Card) _v2.elementAt(tempNum - 2)).getFace() && ((Card) _v2.elementAt(tempNum)).getFace() == ((Card) _v2.elementAt(tempNum - 3)).getFace()) {
                            c_Vector.addElement(_v2.elementAt(tempNum));
                            c_Vector.addElement(_v2.elementAt(tempNum - 1));
                            c_Vector.addElement(_v2.elementAt(tempNum - 2));
                            c_Vector.addElement(_v2.elementAt(tempNum - 3));
                            okState = true;
                        }
                    }

                    if (okState) {
                        Vector v2Head = cutVectors(c_Vector, _v2);
                        if (v2Head.size() > 3) {
                            int pairNum = 0;

                            // Walking back from the end, each match appends a pair, and the extra
                            // decrement skips its second card so the next pair cannot reuse it.
                            // Exactly two pairs are required, or the four is dropped as well.
                            for (tempNum = v2Head.size() - 1; tempNum > 0 && pairNum < 2; --tempNum) {
                                if (((Card) v2Head.elementAt(tempNum)).getFace() == ((Card) v2Head.elementAt(tempNum - 1)).getFace()) {
                                    c_Vector.addElement(v2Head.elementAt(tempNum));
                                    c_Vector.addElement(v2Head.elementAt(tempNum - 1));
                                    ++pairNum;
                                    --tempNum;
                                }
                            }

                            if (pairNum == 2) {
                                okState = true;
                            } else {
                                okState = false;
                                c_Vector.removeAllElements();
                            }
                        } else {
                            okState = false;
                        }
                    }
                    break;
                }
                // Triple chains with one pair per triple (5n cards): n = v1Size / 5 triples come
                // from the upward search, then n pairs from the end of the remainder. Worked
                // example: a 10-card set gives n = 2, six triple cards and two pairs.
                case TYPE3322:
                case TYPE3x32x3:
                case TYPE3x42x4: {
                    _v2 = sortCardsByBest(_v2);
                    tempOne = largestOne + 1;
                    okState = false;

                    for (; tempOne < 15 && !okState; ++tempOne) {
                        tempState = false;

                        for (int i = 0; i < v1Size / 5 && !tempState; ++i) {
                            tempState1 = false;

                            for (int j = 0; j < v2Size - 2 && !tempState1; ++j) {
                                if (((Card) _v2.elementAt(j)).getFace() == tempOne - i && ((Card) _v2.elementAt(j + 1)).getFace() == tempOne - i && ((Card) _v2.elementAt(j + 2)).getFace() == tempOne - i) {
                                    c_Vector.addElement(_v2.elementAt(j));
                                    c_Vector.addElement(_v2.elementAt(j + 1));
                                    c_Vector.addElement(_v2.elementAt(j + 2));
                                    tempState1 = true;
                                    tempState = false;
                                } else {
                                    tempState = true;
                                }
                            }
                        }

                        if (c_Vector.size() == v1Size / 5 * 3) {
                            okState = true;
                        } else {
                            okState = false;
                            c_Vector.removeAllElements();
                        }
                    }

                    if (okState) {
                        Vector v2Head = cutVectors(c_Vector, _v2);
                        if (v2Head.size() > v1Size / 5 - 1) {
                            int pairNum = 0;

                            // Pairs are gathered from the end, each match skipping its partner
                            // card. Fewer than n pairs clears the whole response.
                            for (int i = v2Head.size() - 1; i > 0 && pairNum < v1Size / 5; --i) {
                                if (((Card) v2Head.elementAt(i)).getFace() == ((Card) v2Head.elementAt(i - 1)).getFace()) {
                                    c_Vector.addElement(v2Head.elementAt(i));
                                    c_Vector.addElement(v2Head.elementAt(i - 1));
                                    ++pairNum;
                                    --i;
                                }
                            }

                            if (pairNum == v1Size / 5) {
                                okState = true;
                            } else {
                                okState = false;
                                c_Vector.removeAllElements();
                            }
                        } else {
                            okState = false;
                        }
                    }
                    break;
                }
                default:
                    okState = false;
                    break;
            }
        }

        // No matching play: fall back to a bomb or the joker pair
        if (!okState) {
            c_Vector.removeAllElements();
            // This also runs when the hand is smaller than _v1. Nothing is offered against the
            // 19/18 pair. Against a four only the 19/18 pair is offered, since the search above
            // already tried higher fours. Every other code, including those the switch above does
            // not list, is met by any four, then by the 19/18 pair.
            switch (v1Type) {
                case TYPE1819:
                    break;
                case TYPE4:
                    if (v2Size > 1) {
                        _v2 = sortCardsByLarge(_v2);
                        if (((Card) _v2.elementAt(0)).getFace() == 19 && ((Card) _v2.elementAt(1)).getFace() == 18) {
                            c_Vector.addElement(_v2.elementAt(0));
                            c_Vector.addElement(_v2.elementAt(1));
                            okState = true;
                        }
                    }
                    break;
                default:
                    // Here any four qualifies regardless of face, scanning from the end of the id
                    // order. The 19/18 pair is tried only when no four was found.
                    if (v2Size > 3) {
                        _v2 = sortCardsByLarge(_v2);

                        for (int i = v2Size - 1; i > 2 && !okState; --i) {
                            if (((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 1)).getFace() && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 2)).getFace() && ((Card) _v2.elementAt(i)).getFace() == ((Card) _v2.elementAt(i - 3)).getFace()) {
                                c_Vector.addElement(_v2.elementAt(i));
                                c_Vector.addElement(_v2.elementAt(i - 1));
                                c_Vector.addElement(_v2.elementAt(i - 2));
                                c_Vector.addElement(_v2.elementAt(i - 3));
                                okState = true;
                            }
                        }
                    }

                    if (v2Size > 1 && !okState) {
                        _v2 = sortCardsByLarge(_v2);
                        if (((Card) _v2.elementAt(0)).getFace() == 19 && ((Card) _v2.elementAt(1)).getFace() == 18) {
                            c_Vector.addElement(_v2.elementAt(0));
                            c_Vector.addElement(_v2.elementAt(1));
                            okState = true;
                        }
                    }
                    break;
            }
        }

        // An empty result tells the caller that no response was found, so no partial pick is
        // returned.
        if (!okState) {
            c_Vector.removeAllElements();
        }

        return c_Vector;
    }

    /**
     * Chooses an opening set from hand _cards. It tries in turn a straight, a pair chain, a triple
     * chain with attachments, a single triple with one attachment, a pair, a single, a four, the
     * 19/18 pair and finally the last card. Each later stage runs only while nothing valid has
     * been chosen. When _isInitiative is 7 and the hand has more than three cards, the earlier
     * choice is discarded from the four stage on. An empty hand gives an empty vector.
     */
    public static Vector getNewVectors(Vector _cards, int _isInitiative) {
        Vector c_Vector = new Vector();
        Vector cardsVector1 = new Vector();
        Vector cardsVector2 = new Vector();
        Vector v2Vector1 = new Vector();
        // tempV is the sortCardsByBest order, in which an accepted run comes first with faces
        // rising and the rest follows grouped. tempPower2 starts as the hand's score and is
        // overwritten in the triple-chain stage.
        Vector tempV = sortCardsByBest(_cards);
        int tempPower2 = getPower(tempV);
        int forCount = tempV.size();
        boolean okState = false;
        int restPower;
        if (forCount > 1 && !okState) {
            okState = false;
            int forNum = ((Card) tempV.elementAt(0)).getFace();
            int forText = ((Card) tempV.elementAt(1)).getFace();
            boolean okState2;
            // A first card one face below the second marks the rising run that sortCardsByBest
            // puts first. With more than four cards, the run is copied from the front while faces
            // keep rising by one.
            if (forNum == forText - 1 && forCount > 4) {
                if (c_Vector.size() > 0) {
                    c_Vector.removeAllElements();
                }

                okState2 = false;
                c_Vector.addElement(tempV.elementAt(0));

                // A card is copied only if its face is one above the previous card's and, unless
                // it is the last card, differs from the card after it. Copying therefore stops
                // before a card that matches its successor.
                for (int forCurrent = 1; forCurrent < forCount && !okState2; ++forCurrent) {
                    if (forCurrent == forCount - 1) {
                        if (((Card) tempV.elementAt(forCurrent)).getFace() == ((Card) tempV.elementAt(forCurrent - 1)).getFace() + 1) {
                            c_Vector.addElement(tempV.elementAt(forCurrent));
                        } else {
                            okState2 = true;
                        }
                    } else if (((Card) tempV.elementAt(forCurrent)).getFace() == ((Card) tempV.elementAt(forCurrent - 1)).getFace() + 1 && ((Card) tempV.elementAt(forCurrent)).getFace() != ((Card) tempV.elementAt(forCurrent + 1)).getFace()) {
                        c_Vector.addElement(tempV.elementAt(forCurrent));
                    } else {
                        okState2 = true;
                    }
                }

                // checkType must confirm that the copied cards, at least five of them, form a
                // straight. Otherwise the later stages run.
                if (checkType(c_Vector) != 0 && c_Vector.size() > 4) {
                    okState = true;
                } else {
                    okState = false;
                }
            }

            System.out.println("okState long " + okState);
            // The chain stages run only when the first two cards share a face, which in this order
            // means the hand starts with a group of two or more.
            if (forNum == forText && !okState) {
                okState = false;
                boolean forState3;
                if (forCount > 5 && !okState) {
                    if (c_Vector.size() > 0) {
                        c_Vector.removeAllElements();
                    }

                    int doubleNum = 0;

                    // Pair chain: for each start face from 3 to 10, pairs of faces start, start+1
                    // and so on are collected until one is missing. Once three pairs are held
                    // (forText > 1), each length is scored on what it leaves in hand.
                    for (forNum = 3; forNum < 11 && !okState; ++forNum) {
                        if (cardsVector1.size() > 0) {
                            cardsVector1.removeAllElements();
                        }

                        if (cardsVector2.size() > 0) {
                            cardsVector2.removeAllElements();
                        }

                        okState2 = false;

                        for (forText = 0; forText < 15 - forNum && !okState2; ++forText) {
                            forState3 = false;

                            for (int forCurrent = 0; forCurrent < forCount - 1 && !forState3; ++forCurrent) {
                                if (((Card) tempV.elementAt(forCurrent)).getFace() == forText + forNum && ((Card) tempV.elementAt(forCurrent + 1)).getFace() == forText + forNum) {
                                    cardsVector1.addElement(tempV.elementAt(forCurrent));
                                    cardsVector1.addElement(tempV.elementAt(forCurrent + 1));
                                    forState3 = true;
                                    okState2 = false;
                                } else {
                                    okState2 = true;
                                }
                            }

                            if (forText > 1 && forState3) {
                                cardsVector2 = cutVectors(cardsVector1, tempV);
                                cardsVector2 = sortCardsByBest(cardsVector2);
                                restPower = getPower(cardsVector2);
                                // A length replaces the kept chain if it is longer and the rest
                                // scores below tempPower2 + 2 + size / 10. The last term is 0
                                // below ten cards. Worked example: three pairs give 6 / 10 = 0, so
                                // the rest must score below tempPower2 + 2.
                                if (restPower < tempPower2 + 2 + cardsVector1.size() / 10 && cardsVector1.size() > doubleNum) {
                                    if (c_Vector.size() > 0) {
                                        c_Vector.removeAllElements();
                                    }

                                    for (int t1 = 0; t1 < cardsVector1.size(); ++t1) {
                                        c_Vector.addElement(cardsVector1.elementAt(t1));
                                    }

                                    doubleNum = cardsVector1.size();
                                }
                            }
                        }
                    }

                    // At least three pairs (more than five cards) and a valid code are required,
                    // or the triple-chain stage runs.
                    if (checkType(c_Vector) != 0 && c_Vector.size() > 5) {
                        okState = true;
                    } else {
                        okState = false;
                    }
                }

                // Triple chain: the same scan using triples, for start faces 3 to 13 and faces up
                // to 14.
                if (!okState && forCount > 5) {
                    okState = false;
                    int threeNum = 0;
                    if (c_Vector.size() > 0) {
                        c_Vector.removeAllElements();
                    }

                    for (forNum = 3; forNum < 14; ++forNum) {
                        if (cardsVector1.size() > 0) {
                            cardsVector1.removeAllElements();
                        }

                        if (cardsVector2.size() > 0) {
                            cardsVector2.removeAllElements();
                        }

                        okState2 = false;

                        for (forText = 0; forText < 15 - forNum && !okState2; ++forText) {
                            forState3 = false;

                            for (int forCurrent = 0; forCurrent < forCount - 2 && !forState3; ++forCurrent) {
                                if (((Card) tempV.elementAt(forCurrent)).getFace() == forText + forNum && ((Card) tempV.elementAt(forCurrent + 1)).getFace() == forText + forNum && ((Card) tempV.elementAt(forCurrent + 2)).getFace() == forText + forNum) {
                                    cardsVector1.addElement(tempV.elementAt(forCurrent));
                                    cardsVector1.addElement(tempV.elementAt(forCurrent + 1));
                                    cardsVector1.addElement(tempV.elementAt(forCurrent + 2));
                                    forState3 = true;
                                    okState2 = false;
                                } else {
                                    okState2 = true;
                                }
                            }

                            if (forText > 0 && forState3) {
                                cardsVector2 = cutVectors(cardsVector1, tempV);
                                cardsVector2 = sortCardsByBest(cardsVector2);
                                restPower = getPower(cardsVector2);
                                // Scoring starts at two triples (forText > 0). A longer chain
                                // replaces the kept one when the rest scores below size / 3 +
                                // tempPower2 + 1. Worked example: two triples (6 cards) need a
                                // rest score below tempPower2 + 3.
                                if (threeNum < cardsVector1.size() && restPower < cardsVector1.size() / 3 + tempPower2 + 1) {
                                    if (c_Vector.size() > 0) {
                                        c_Vector.removeAllElements();
                                    }

                                    for (int t2 = 0; t2 < cardsVector1.size(); ++t2) {
                                        c_Vector.addElement(cardsVector1.elementAt(t2));
                                    }

                                    threeNum = cardsVector1.size();
                                    okState = true;
                                }
                            }
                        }
                    }

                    // Attach one single or one pair per triple of the chain
                    if (okState && check3(c_Vector)) {
                        // num is the number of triples. tempPower2 now becomes the score of the
                        // hand without the chain, and the single-triple and pair stages below
                        // compare against this new value if they run.
                        int num = c_Vector.size() / 3;
                        cardsVector2 = cutVectors(c_Vector, tempV);
                        cardsVector2 = sortCardsByBest(cardsVector2);
                        tempPower2 = getPower(cardsVector2);
                        okState2 = false;
                        if (cardsVector2.size() > num - 1) {
                            if (cardsVector1.size() > 0) {
                                cardsVector1.removeAllElements();
                            }

                            if (v2Vector1.size() > 0) {
                                v2Vector1.removeAllElements();
                            }

                            // The candidate singles are the last num cards of the remainder. Any
                            // face above 15 among them rejects the single option.
                            for (forNum = 0; forNum < num; ++forNum) {
                                cardsVector1.addElement(cardsVector2.elementAt(cardsVector2.size() - 1 - forNum));
                                if (((Card) cardsVector1.elementAt(forNum)).getFace() > 15) {
                                    okState2 = true;
                                }
                            }

                            // The singles are also rejected if the cards left after removing them
                            // score higher than the remainder did.
                            if (!okState2) {
                                v2Vector1 = cutVectors(cardsVector1, cardsVector2);
                                v2Vector1 = sortCardsByBest(v2Vector1);
                                restPower = getPower(v2Vector1);
                                if (restPower > tempPower2) {
                                    okState2 = true;
                                }
                            }

                            // When the remainder is exactly num cards, the singles are taken
                            // regardless of the two tests above.
                            if (cardsVector2.size() == num) {
                                okState2 = false;
                            }

                            if (!okState2) {
                                for (forText = 0; forText < cardsVector1.size(); ++forText) {
                                    c_Vector.addElement(cardsVector1.elementAt(forText));
                                }
                            }

                            // Pair option: with at least 2 × num cards left, num pairs are
                            // gathered from the end of the remainder, each match skipping its
                            // partner. They are attached only if the cards left after them score
                            // below tempPower2 + num + 1. If neither option is taken, the bare
                            // chain stays.
                            if (okState2 && cardsVector2.size() > num * 2 - 1) {
                                if (cardsVector1.size() > 0) {
                                    cardsVector1.removeAllElements();
                                }

                                if (v2Vector1.size() > 0) {
                                    v2Vector1.removeAllElements();
                                }

                                boolean forState5 = false;
                                int forStateNum = num;

                                for (forNum = cardsVector2.size() - 1; forNum > 0 && forStateNum > 0; --forNum) {
                                    if (((Card) cardsVector2.elementAt(forNum)).getFace() == ((Card) cardsVector2.elementAt(forNum - 1)).getFace()) {
                                        v2Vector1.addElement(cardsVector2.elementAt(forNum));
                                        v2Vector1.addElement(cardsVector2.elementAt(forNum - 1));
                                        --forStateNum;
                                        --forNum;
                                    }
                                }

                                if (forStateNum == 0) {
                                    forState5 = true;
                                }

                                if (forState5) {
                                    cardsVector1 = cutVectors(v2Vector1, cardsVector2);
                                    cardsVector1 = sortCardsByBest(cardsVector1);
                                    restPower = getPower(cardsVector1);
                                    if (restPower < tempPower2 + num + 1) {
                                        for (int forCurrent = 0; forCurrent < v2Vector1.size(); ++forCurrent) {
                                            c_Vector.addElement(v2Vector1.elementAt(forCurrent));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    System.out.println("okState2 " + okState);
                    // The chain, with whatever was attached, must still classify. A bare chain is
                    // judged by check3 through checkType.
                    if (checkType(c_Vector) != 0) {
                        okState = true;
                    } else {
                        okState = false;
                    }

                    System.out.println("okState3 " + okState);
                }
            }

            // A lone triple, with a single or a pair attached
            if (!okState && forCount > 2) {
                if (c_Vector.size() > 0) {
                    c_Vector.removeAllElements();
                }

                okState = false;

                // Scans from the end for a group of exactly three equal faces. Each boundary test
                // checks that the neighbour outside the three differs, so three cards out of a
                // four are not taken.
                for (forNum = forCount - 1; forNum > 1 && !okState; --forNum) {
                    boolean tripleFound;
                    if (forNum == 2) {
                        if (forCount == 3) {
                            tripleFound = ((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 1)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 2)).getFace();
                        } else {
                            tripleFound = ((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 1)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 2)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() != ((Card) tempV.elementAt(forNum + 1)).getFace();
                        }
                    } else if (forNum == forCount - 1) {
                        tripleFound = ((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 1)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 2)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() != ((Card) tempV.elementAt(forNum - 3)).getFace();
                    } else {
                        tripleFound = ((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 1)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 2)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() != ((Card) tempV.elementAt(forNum - 3)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() != ((Card) tempV.elementAt(forNum + 1)).getFace();
                    }

                    // Java precedence makes this (fewer than ten cards && tempPower2 <= 0) || face
                    // below 15. A triple of 15 or above is taken only in the first case.
                    if (tripleFound && (forCount < 10 && tempPower2 <= 0 || ((Card) tempV.elementAt(forNum)).getFace() < 15)) {
                        c_Vector.addElement(tempV.elementAt(forNum));
                        c_Vector.addElement(tempV.elementAt(forNum - 1));
                        c_Vector.addElement(tempV.elementAt(forNum - 2));
                        okState = true;
                    }
                }

                // The attachment comes from the rest of the hand in best order. One remaining card
                // is added. Two remaining cards are added as a pair when equal; otherwise the
                // second is added, unless the two are 19 then 18.
                if (okState) {
                    cardsVector1 = cutVectors(c_Vector, tempV);
                    cardsVector1 = sortCardsByBest(cardsVector1);
                    tempPower2 = getPower(cardsVector1);
                    boolean pairState = false;
                    int restSize = cardsVector1.size();
                    if (restSize > 0) {
                        if (restSize == 1) {
                            c_Vector.addElement(cardsVector1.elementAt(0));
                        }

                        if (restSize == 2) {
                            if (((Card) cardsVector1.elementAt(0)).getFace() == ((Card) cardsVector1.elementAt(1)).getFace()) {
                                c_Vector.addElement(cardsVector1.elementAt(0));
                                c_Vector.addElement(cardsVector1.elementAt(1));
                            } else if (((Card) cardsVector1.elementAt(0)).getFace() != 19 || ((Card) cardsVector1.elementAt(1)).getFace() != 18) {
                                c_Vector.addElement(cardsVector1.elementAt(1));
                            }
                        }

                        // With more than two cards left: a lone last card below 15 is added as a
                        // single. A last card of 15 or more starts a search from the end for a
                        // group of exactly two below 15. If the last two match and the third-last
                        // differs, that pair is added when below 15. A closing group of three or
                        // more adds nothing.
                        if (restSize > 2) {
                            if (((Card) cardsVector1.elementAt(restSize - 1)).getFace() != ((Card) cardsVector1.elementAt(restSize - 2)).getFace()) {
                                if (((Card) cardsVector1.elementAt(restSize - 1)).getFace() < 15) {
                                    c_Vector.addElement(cardsVector1.elementAt(restSize - 1));
                                } else {
                                    for (int k = restSize - 1; k > 0 && !pairState; --k) {
                                        boolean pairFound;
                                        if (k == restSize - 1) {
                                            pairFound = ((Card) cardsVector1.elementAt(k)).getFace() == ((Card) cardsVector1.elementAt(k - 1)).getFace() && ((Card) cardsVector1.elementAt(k)).getFace() != ((Card) cardsVector1.elementAt(k - 2)).getFace();
                                        } else if (k == 1) {
                                            pairFound = ((Card) cardsVector1.elementAt(k)).getFace() == ((Card) cardsVector1.elementAt(k - 1)).getFace() && ((Card) cardsVector1.elementAt(k)).getFace() != ((Card) cardsVector1.elementAt(k + 1)).getFace();
                                        } else {
                                            pairFound = ((Card) cardsVector1.elementAt(k)).getFace() == ((Card) cardsVector1.elementAt(k - 1)).getFace() && ((Card) cardsVector1.elementAt(k)).getFace() != ((Card) cardsVector1.elementAt(k + 1)).getFace() && ((Card) cardsVector1.elementAt(k)).getFace() != ((Card) cardsVector1.elementAt(k - 2)).getFace();
                                        }

                                        if (pairFound && ((Card) cardsVector1.elementAt(k)).getFace() < 15) {
                                            c_Vector.addElement(cardsVector1.elementAt(k));
                                            c_Vector.addElement(cardsVector1.elementAt(k - 1));
                                            pairState = true;
                                        }
                                    }
                                }
                            } else if (((Card) cardsVector1.elementAt(restSize - 1)).getFace() == ((Card) cardsVector1.elementAt(restSize - 2)).getFace() && ((Card) cardsVector1.elementAt(restSize - 1)).getFace() != ((Card) cardsVector1.elementAt(restSize - 3)).getFace() && ((Card) cardsVector1.elementAt(restSize - 1)).getFace() < 15) {
                                c_Vector.addElement(cardsVector1.elementAt(restSize - 1));
                                c_Vector.addElement(cardsVector1.elementAt(restSize - 2));
                            }
                        }
                    }
                }

                // A triple, alone or with its single or pair, classifies through checkType, so
                // this stage fails when no triple qualified.
                if (checkType(c_Vector) != 0 && c_Vector.size() > 2) {
                    okState = true;
                } else {
                    okState = false;
                }
            }
        }

        // Pair stage: a two-card hand is used only when both faces match. Otherwise the scan from
        // the end looks for a group of exactly two. A face of 15 or more is accepted only when
        // tempPower2 is zero or less or the hand has fewer than four cards.
        if (forCount > 1 && !okState) {
            okState = false;
            if (forCount == 2) {
                if (((Card) tempV.elementAt(0)).getFace() == ((Card) tempV.elementAt(1)).getFace()) {
                    c_Vector.addElement(tempV.elementAt(0));
                    c_Vector.addElement(tempV.elementAt(1));
                }
            } else {
                for (int forNum = forCount - 1; forNum > 0 && !okState; --forNum) {
                    if (forNum == forCount - 1) {
                        if (((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 1)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() != ((Card) tempV.elementAt(forNum - 2)).getFace() && (tempPower2 <= 0 || forCount < 4 || ((Card) tempV.elementAt(forNum)).getFace() < 15)) {
                            c_Vector.addElement(tempV.elementAt(forNum));
                            c_Vector.addElement(tempV.elementAt(forNum - 1));
                            okState = true;
                        }
                    } else if (forNum == 1) {
                        if (((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 1)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() != ((Card) tempV.elementAt(forNum + 1)).getFace() && (tempPower2 <= 0 || forCount < 4 || ((Card) tempV.elementAt(forNum)).getFace() < 15)) {
                            c_Vector.addElement(tempV.elementAt(forNum));
                            c_Vector.addElement(tempV.elementAt(forNum - 1));
                            okState = true;
                        }
                    } else if (((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 1)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() != ((Card) tempV.elementAt(forNum + 1)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() != ((Card) tempV.elementAt(forNum - 2)).getFace() && (tempPower2 <= 0 || forCount < 4 || ((Card) tempV.elementAt(forNum)).getFace() < 15)) {
                        c_Vector.addElement(tempV.elementAt(forNum));
                        c_Vector.addElement(tempV.elementAt(forNum - 1));
                        okState = true;
                    }
                }
            }

            // An empty c_Vector has code 0, so a two-card hand of different faces falls through to
            // the single stage.
            if (checkType(c_Vector) != 0 && c_Vector.size() > 1) {
                okState = true;
            } else {
                okState = false;
            }
        }

        System.out.println("end okState " + okState);
        // Single stage: a one-card hand uses that card. Otherwise the last card is used only if it
        // differs from the card before it and the two are not 18 last with 19 before it.
        if (!okState && forCount > 0) {
            if (c_Vector.size() > 0) {
                c_Vector.removeAllElements();
            }

            okState = false;
            if (forCount == 1) {
                c_Vector.addElement(tempV.elementAt(forCount - 1));
                okState = true;
            } else {
                boolean forState1;
                if (((Card) tempV.elementAt(forCount - 1)).getFace() == 18 && ((Card) tempV.elementAt(forCount - 2)).getFace() == 19) {
                    forState1 = false;
                } else {
                    forState1 = ((Card) tempV.elementAt(forCount - 1)).getFace() != ((Card) tempV.elementAt(forCount - 2)).getFace();
                }

                if (forState1) {
                    c_Vector.addElement(tempV.elementAt(forCount - 1));
                    okState = true;
                }

                System.out.println("test1\t" + okState);
            }
        }

        System.out.println("test2\t" + okState);
        // Four stage, forced when _isInitiative is 7: any earlier choice is cleared and the first
        // four from the end is taken. If there is none, the stages below still supply the 19/18
        // pair or the last card.
        if ((!okState || _isInitiative == 7) && forCount > 3) {
            if (c_Vector.size() > 0) {
                c_Vector.removeAllElements();
            }

            okState = false;

            for (int forNum = forCount - 1; forNum > 2 && !okState; --forNum) {
                if (((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 1)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 2)).getFace() && ((Card) tempV.elementAt(forNum)).getFace() == ((Card) tempV.elementAt(forNum - 3)).getFace()) {
                    c_Vector.addElement(tempV.elementAt(forNum));
                    c_Vector.addElement(tempV.elementAt(forNum - 1));
                    c_Vector.addElement(tempV.elementAt(forNum - 2));
                    c_Vector.addElement(tempV.elementAt(forNum - 3));
                    okState = true;
                }
            }
        }

        // Looks from the end for an 18 directly preceded by a 19.
        if (!okState && forCount > 1) {
            if (c_Vector.size() > 0) {
                c_Vector.removeAllElements();
            }

            okState = false;

            for (int forNum = forCount - 1; forNum > 0 && !okState; --forNum) {
                if (((Card) tempV.elementAt(forNum)).getFace() == 18 && ((Card) tempV.elementAt(forNum - 1)).getFace() == 19) {
                    c_Vector.addElement(tempV.elementAt(forNum));
                    c_Vector.addElement(tempV.elementAt(forNum - 1));
                    okState = true;
                }
            }
        }

        // Last resort: the final card of the best-ordered hand, so any non-empty hand yields at
        // least one card.
        if (!okState && forCount > 0) {
            if (c_Vector.size() > 0) {
                c_Vector.removeAllElements();
            }

            c_Vector.addElement(tempV.elementAt(forCount - 1));
        }

        return c_Vector;
    }

    /**
     * Returns a new Vector holding, in _vc2's order, the cards of _vc2 whose id matches no card in
     * _vc1. Neither argument is changed. Identity is by getId, so a card with the same face but a
     * different id is kept. The work grows with the product of the two sizes.
     */
    public static Vector cutVectors(Vector _vc1, Vector _vc2) {
        boolean tempState = false;
        Vector tempVector = new Vector();

        for (int a = 0; a < _vc2.size(); ++a) {
            tempState = false;

            for (int j = 0; j < _vc1.size() && !tempState; ++j) {
                if (((Card) _vc2.elementAt(a)).getId() == ((Card) _vc1.elementAt(j)).getId()) {
                    tempState = true;
                }
            }

            if (!tempState) {
                tempVector.addElement(_vc2.elementAt(a));
            }
        }

        return tempVector;
    }

    // Lower is better: loose singles count against the hand, triples and bombs for it
    public static int getPower(Vector _v) {
        // Scores a vector in the order given, and every caller shown passes sortCardsByCount or
        // sortCardsByBest output. The score is loose singles minus exact triples minus twice the
        // fours, and two cards of face 18 or 19 count as one more four. Worked example:
        // [9,9,6,4,3] counts 3, 4 and 6 as singles and stops at the 9s, giving 3 - 0 - 0 = 3. An
        // empty vector scores 0.
        int singlePower = 0;
        int threePower = 0;
        int fourPower = 0;
        int vSize = _v.size();
        boolean powerState = false;
        // Counts each window of four equal faces. With equal faces kept together, a four counts
        // once.
        if (vSize > 3) {
            for (int j = 0; j < vSize - 3; ++j) {
                Card card1 = (Card) _v.elementAt(j);
                Card card2 = (Card) _v.elementAt(j + 1);
                Card card3 = (Card) _v.elementAt(j + 2);
                Card card4 = (Card) _v.elementAt(j + 3);
                if (card1.getFace() == card2.getFace() && card1.getFace() == card3.getFace() && card1.getFace() == card4.getFace()) {
                    ++fourPower;
                }
            }
        }

        // Counts windows of three equal faces whose outside neighbours differ, so only groups of
        // exactly three count. The two triple windows inside a four add nothing.
        if (vSize > 2) {
            for (int j = 0; j < vSize - 2; ++j) {
                Card card1 = (Card) _v.elementAt(j);
                Card card2 = (Card) _v.elementAt(j + 1);
                Card card3 = (Card) _v.elementAt(j + 2);
                if (card1.getFace() == card2.getFace() && card1.getFace() == card3.getFace()) {
                    if (j == 0) {
                        if (vSize > 3) {
                            Card card4 = (Card) _v.elementAt(j + 3);
                            if (card1.getFace() != card4.getFace()) {
                                ++threePower;
                            }
                        } else {
                            ++threePower;
                        }
                    } else {
                        Card card4;
                        if (j == vSize - 3) {
                            card4 = (Card) _v.elementAt(j - 1);
                            if (card1.getFace() != card4.getFace()) {
                                ++threePower;
                            }
                        } else {
                            card4 = (Card) _v.elementAt(j - 1);
                            Card card5 = (Card) _v.elementAt(j + 3);
                            if (card1.getFace() != card4.getFace() && card1.getFace() != card5.getFace()) {
                                ++threePower;
                            }
                        }
                    }
                }
            }
        }

        // Count singles from the low end until a pair or a five-card run starts
        if (vSize > 0) {
            // Walking back from the last card, each card whose predecessor has a different face
            // counts. The walk stops at the first equal neighbours, or at a card that ends five
            // faces rising by one. Card 0 counts only if the walk reaches it and it differs from
            // card 1.
            if (vSize == 1) {
                ++singlePower;
            } else {
                powerState = false;
                int j = vSize - 1;

                while (j >= 0 && !powerState) {
                    Card card4;
                    Card card5;
                    if (j == 0) {
                        card4 = (Card) _v.elementAt(j);
                        card5 = (Card) _v.elementAt(j + 1);
                        if (card4.getFace() != card5.getFace()) {
                            ++singlePower;
                        }
                    } else {
                        card4 = (Card) _v.elementAt(j);
                        card5 = (Card) _v.elementAt(j - 1);
                        if (card4.getFace() == card5.getFace()) {
                            powerState = true;
                        } else if (j >= 4) {
                            Card card6 = (Card) _v.elementAt(j - 2);
                            Card card7 = (Card) _v.elementAt(j - 3);
                            Card card8 = (Card) _v.elementAt(j - 4);
                            if (card4.getFace() == card5.getFace() + 1 && card5.getFace() == card6.getFace() + 1 && card6.getFace() == card7.getFace() + 1 && card7.getFace() == card8.getFace() + 1) {
                                powerState = true;
                            } else {
                                ++singlePower;
                            }
                        } else {
                            ++singlePower;
                        }
                    }

                    --j;
                }
            }
        }

        if (vSize > 1) {
            int sjNum = 0;

            // Counting stops at two. Either face value counts, so any two cards whose faces are 18
            // or 19 meet the test.
            for (int j = 0; j < vSize && sjNum < 2; ++j) {
                Card card4 = (Card) _v.elementAt(j);
                if (card4.getFace() == 18 || card4.getFace() == 19) {
                    ++sjNum;
                }
            }

            // Both jokers count as a bomb
            if (sjNum == 2) {
                ++fourPower;
            }
        }

        // Worked example: 9,9,9,9,7,7,7,5,3 has singles 3 and 5, one exact triple and one four,
        // giving 2 - 1 - 2 = -1.
        return singlePower - threePower - fourPower * 2;
    }

    /**
     * Returns the cards whose face differs from both neighbours in the given order, so equal faces
     * are expected to be adjacent. Two cards come back together only when they differ, and empty
     * input gives an empty result.
     */
    public static Vector getOne(Vector _Vector) {
        Vector c_one = new Vector();
        int ii = _Vector.size();
        if (ii == 1) {
            c_one.addElement(_Vector.elementAt(0));
        } else if (ii == 2) {
            if (((Card) _Vector.elementAt(0)).getFace() != ((Card) _Vector.elementAt(1)).getFace()) {
                c_one.addElement(_Vector.elementAt(0));
                c_one.addElement(_Vector.elementAt(1));
            }
        } else if (ii >= 3) {
            if (((Card) _Vector.elementAt(0)).getFace() != ((Card) _Vector.elementAt(1)).getFace()) {
                c_one.addElement(_Vector.elementAt(0));
            }

            for (int z = 1; z < ii - 1; ++z) {
                if (((Card) _Vector.elementAt(z - 1)).getFace() != ((Card) _Vector.elementAt(z)).getFace() && ((Card) _Vector.elementAt(z)).getFace() != ((Card) _Vector.elementAt(z + 1)).getFace()) {
                    c_one.addElement(_Vector.elementAt(z));
                }
            }

            if (((Card) _Vector.elementAt(ii - 2)).getFace() != ((Card) _Vector.elementAt(ii - 1)).getFace()) {
                c_one.addElement(_Vector.elementAt(ii - 1));
            }

            return c_one;
        }

        return c_one;
    }

    /**
     * Adds both cards of every adjacent equal-face window, and the windows overlap. Three equal
     * faces in a row give four entries with the middle card twice, and a four gives six.
     */
    public static Vector getTwo(Vector _Vector) {
        Vector c_two = new Vector();
        int vSize = _Vector.size();
        if (vSize >= 2) {
            for (int j = 0; j < _Vector.size() - 1; ++j) {
                if (((Card) _Vector.elementAt(j)).getFace() == ((Card) _Vector.elementAt(j + 1)).getFace()) {
                    c_two.addElement(_Vector.elementAt(j));
                    c_two.addElement(_Vector.elementAt(j + 1));
                }
            }

            return c_two;
        }

        return c_two;
    }

    /**
     * Adds every window of three adjacent equal faces, overlapping like getTwo. A four therefore
     * yields two triples, six entries in all.
     */
    public static Vector getThree(Vector _Vector) {
        Vector c_three = new Vector();
        int vSize = _Vector.size();
        if (vSize >= 3) {
            for (int j = 0; j < _Vector.size() - 2; ++j) {
                if (((Card) _Vector.elementAt(j)).getFace() == ((Card) _Vector.elementAt(j + 1)).getFace() && ((Card) _Vector.elementAt(j + 1)).getFace() == ((Card) _Vector.elementAt(j + 2)).getFace()) {
                    c_three.addElement(_Vector.elementAt(j));
                    c_three.addElement(_Vector.elementAt(j + 1));
                    c_three.addElement(_Vector.elementAt(j + 2));
                }
            }

            return c_three;
        }

        return c_three;
    }

    /**
     * Adds the four cards of every window of four adjacent equal faces. Fewer than four cards
     * gives an empty vector.
     */
    public static Vector getFour(Vector _Vector) {
        Vector c_four = new Vector();
        int vSize = _Vector.size();
        if (vSize >= 4) {
            for (int j = 0; j < _Vector.size() - 3; ++j) {
                if (((Card) _Vector.elementAt(j)).getFace() == ((Card) _Vector.elementAt(j + 1)).getFace() && ((Card) _Vector.elementAt(j)).getFace() == ((Card) _Vector.elementAt(j + 2)).getFace() && ((Card) _Vector.elementAt(j)).getFace() == ((Card) _Vector.elementAt(j + 3)).getFace()) {
                    c_four.addElement(_Vector.elementAt(j));
                    c_four.addElement(_Vector.elementAt(j + 1));
                    c_four.addElement(_Vector.elementAt(j + 2));
                    c_four.addElement(_Vector.elementAt(j + 3));
                }
            }

            return c_four;
        }

        return c_four;
    }

    /**
     * Combines every four from getFour, read in steps of four, with every single from getOne into
     * five-card groups. The four comes first when its face is lower than the single's, the single
     * comes first when it is higher, and equal faces add nothing. Worked example: a four of 5s
     * with singles 3 and 9 gives 3,5,5,5,5 then 5,5,5,5,9.
     */
    public static Vector getFour_One(Vector _Vector) {
        Vector four_one = new Vector();
        Vector four = getFour(_Vector);
        Vector one = getOne(_Vector);
        if (four.size() > 0 && one.size() > 0) {
            for (int j = 0; j < four.size(); j += 4) {
                for (int k = 0; k < one.size(); ++k) {
                    if (((Card) four.elementAt(j)).getFace() < ((Card) one.elementAt(k)).getFace()) {
                        four_one.addElement(four.elementAt(j));
                        four_one.addElement(four.elementAt(j + 1));
                        four_one.addElement(four.elementAt(j + 2));
                        four_one.addElement(four.elementAt(j + 3));
                        four_one.addElement(one.elementAt(k));
                    } else if (((Card) four.elementAt(j)).getFace() > ((Card) one.elementAt(k)).getFace()) {
                        four_one.addElement(one.elementAt(k));
                        four_one.addElement(four.elementAt(j));
                        four_one.addElement(four.elementAt(j + 1));
                        four_one.addElement(four.elementAt(j + 2));
                        four_one.addElement(four.elementAt(j + 3));
                    }
                }
            }

            return four_one;
        }

        return four_one;
    }

    /**
     * Combines every triple from getThree with every pair from getTwo, ordered by face as
     * getFour_One does. A pair sharing the triple's face adds nothing. Worked example: a triple of
     * 7s with a pair of 4s gives 4,4,7,7,7.
     */
    public static Vector getThree_Two(Vector _Vector) {
        Vector three_two = new Vector();
        Vector three = getThree(_Vector);
        Vector two = getTwo(_Vector);
        if (three.size() > 0 && two.size() > 0) {
            for (int j = 0; j < three.size(); j += 3) {
                for (int k = 0; k < two.size(); k += 2) {
                    if (((Card) three.elementAt(j)).getFace() < ((Card) two.elementAt(k)).getFace()) {
                        three_two.addElement(three.elementAt(j));
                        three_two.addElement(three.elementAt(j + 1));
                        three_two.addElement(three.elementAt(j + 2));
                        three_two.addElement(two.elementAt(k));
                        three_two.addElement(two.elementAt(k + 1));
                    } else if (((Card) three.elementAt(j)).getFace() > ((Card) two.elementAt(k)).getFace()) {
                        three_two.addElement(two.elementAt(k));
                        three_two.addElement(two.elementAt(k + 1));
                        three_two.addElement(three.elementAt(j));
                        three_two.addElement(three.elementAt(j + 1));
                        three_two.addElement(three.elementAt(j + 2));
                    }
                }
            }

            return three_two;
        }

        return three_two;
    }

    /**
     * For each start card j, records from the later cards one card for each of the faces start+1
     * to start+4. A complete set is appended as five cards. Faces must rise from the start card,
     * and overlapping runs from different starts are all appended.
     */
    public static Vector getStraight(Vector _Vector) {
        Vector straight = new Vector();
        Card[] _5cards = new Card[5];
        int vSize = _Vector.size();
        if (vSize >= 5) {
            for (int j = 0; j < _Vector.size() - 4; ++j) {
                boolean ok2 = false;
                boolean ok3 = false;
                boolean ok4 = false;
                boolean ok1 = false;
                _5cards[0] = (Card) _Vector.elementAt(j);

                // Until all four faces are found, a later card of a needed face replaces the
                // earlier one; after that nothing changes. Reusing _5cards is harmless because
                // addElement stores the card references already placed.
                for (int k = j; k < _Vector.size() - 1; ++k) {
                    if (!ok2 || !ok3 || !ok4 || !ok1) {
                        if (_5cards[0].getFace() + 1 == ((Card) _Vector.elementAt(k + 1)).getFace()) {
                            _5cards[1] = (Card) _Vector.elementAt(k + 1);
                            ok1 = true;
                        } else if (_5cards[0].getFace() + 2 == ((Card) _Vector.elementAt(k + 1)).getFace()) {
                            _5cards[2] = (Card) _Vector.elementAt(k + 1);
                            ok2 = true;
                        } else if (_5cards[0].getFace() + 3 == ((Card) _Vector.elementAt(k + 1)).getFace()) {
                            _5cards[3] = (Card) _Vector.elementAt(k + 1);
                            ok3 = true;
                        } else if (_5cards[0].getFace() + 4 == ((Card) _Vector.elementAt(k + 1)).getFace()) {
                            _5cards[4] = (Card) _Vector.elementAt(k + 1);
                            ok4 = true;
                        }
                    }
                }

                if (ok1 && ok2 && ok3 && ok4) {
                    for (int z = 0; z < 5; ++z) {
                        straight.addElement(_5cards[z]);
                    }
                }
            }

            return straight;
        }

        return straight;
    }

    /**
     * For each start card j, the first four later cards with the same getSuit value complete a
     * five-card group. Every start with at least four later cards of its suit adds a group, so the
     * groups overlap.
     */
    public static Vector getFlush(Vector _Vector) {
        Vector flush = new Vector();
        Card[] _5cards = new Card[5];
        int vSize = _Vector.size();
        if (vSize >= 5) {
            for (int j = 0; j < _Vector.size() - 4; ++j) {
                boolean ok2 = false;
                boolean ok3 = false;
                boolean ok4 = false;
                boolean ok1 = false;
                _5cards[0] = (Card) _Vector.elementAt(j);

                for (int k = j; k < _Vector.size() - 1; ++k) {
                    if (_5cards[0].getSuit() == ((Card) _Vector.elementAt(k + 1)).getSuit()) {
                        if (!ok1) {
                            _5cards[1] = (Card) _Vector.elementAt(k + 1);
                            ok1 = true;
                        } else if (!ok2) {
                            _5cards[2] = (Card) _Vector.elementAt(k + 1);
                            ok2 = true;
                        } else if (!ok3) {
                            _5cards[3] = (Card) _Vector.elementAt(k + 1);
                            ok3 = true;
                        } else if (!ok4) {
                            _5cards[4] = (Card) _Vector.elementAt(k + 1);
                            ok4 = true;
                        }
                    }
                }

                if (ok1 && ok2 && ok3 && ok4) {
                    for (int z = 0; z < 5; ++z) {
                        flush.addElement(_5cards[z]);
                    }
                }
            }

            return flush;
        }

        return flush;
    }

    /**
     * Keeps each flush group whose five ids equal a straight group's, position by position. The
     * same five cards listed in a different order do not match.
     */
    public static Vector getFlushStraight(Vector _Vector) {
        Vector flush_straight = new Vector();
        Vector flush = getFlush(_Vector);
        Vector straight = getStraight(_Vector);
        if (flush.size() > 0 && straight.size() > 0) {
            for (int j = 0; j < straight.size(); j += 5) {
                for (int k = 0; k < flush.size(); k += 5) {
                    if (((Card) straight.elementAt(j)).getId() == ((Card) flush.elementAt(k)).getId() && ((Card) straight.elementAt(j + 1)).getId() == ((Card) flush.elementAt(k + 1)).getId() && ((Card) straight.elementAt(j + 2)).getId() == ((Card) flush.elementAt(k + 2)).getId() && ((Card) straight.elementAt(j + 3)).getId() == ((Card) flush.elementAt(k + 3)).getId() && ((Card) straight.elementAt(j + 4)).getId() == ((Card) flush.elementAt(k + 4)).getId()) {
                        flush_straight.addElement(flush.elementAt(k));
                        flush_straight.addElement(flush.elementAt(k + 1));
                        flush_straight.addElement(flush.elementAt(k + 2));
                        flush_straight.addElement(flush.elementAt(k + 3));
                        flush_straight.addElement(flush.elementAt(k + 4));
                    }
                }
            }

            return flush_straight;
        }

        return flush_straight;
    }
}
