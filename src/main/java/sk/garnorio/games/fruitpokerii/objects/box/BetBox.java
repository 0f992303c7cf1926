/*
 * Bet box that shows the coin value at Data.data.betsArray[currentBetIndex] and steps that index.
 * rollBet caps the index at the highest bet the credit allows, also limited to maxBetIndexForFree
 * unless purchasedUpToMillion is set. It wraps at either end, opens the bet dialog when a step
 * passes the free cap, and then always calls GameActions.setBetByCurrentBetIndex.
 */
package sk.garnorio.games.fruitpokerii.objects.box;

import sk.garnorio.games.fruitpokerii.actions.GameActions;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.objects.OM;

public class BetBox extends AGGroup {

    private BitmapText bet = BitmapText.builder.getCoinsYellow(1);

    public BetBox(int x, int y) {
        super();
        setSize(293, 60);
        setPosition(x, y);

        bet.setPosition(getWidth() - 12, 4);
        addActor(bet);

        draw();
    }

    public void draw() {
        bet.setNumberFormated(Data.data.betsArray[Data.data.currentBetIndex]);
    }

    public boolean rollBet(boolean add) {
        return rollBetInternal(add);
    }

    private boolean rollBetInternal(boolean add) {
        boolean back = false;
        // Highest index whose bet is at most half the credit: with credit 100 and bets 10, 20, 50,
        // this gives 1. It stays 0 if no bet fits.
        int maxBetIndex = 0;
        for(int x = 0; x < Data.data.betsArray.length; x++) {
            if(Data.data.credit >= Data.data.betsArray[x] * 2) {
                maxBetIndex = x;
            }
        }

        if(!Data.data.purchasedUpToMillion && Data.data.maxBetIndexForFree < maxBetIndex) {
            maxBetIndex = Data.data.maxBetIndexForFree;
        }

        // back is true for an increase that stays in range, or for a decrease that wraps to the
        // top, and false otherwise.
        if(add) {
            back = true;
            Data.data.currentBetIndex++;
        } else {
            Data.data.currentBetIndex--;
        }
        // With a purchase, overshooting wraps to 0. Without one, passing the free cap stops at it
        // and opens the dialog, while passing a lower credit cap wraps to 0.
        if(Data.data.currentBetIndex > maxBetIndex) {
            back = false;
            if(Data.data.purchasedUpToMillion) {
                Data.data.currentBetIndex = 0;
            } else {
                if(Data.data.currentBetIndex > Data.data.maxBetIndexForFree) {
                    Data.data.currentBetIndex = Data.data.maxBetIndexForFree;
                    OM.dialogBet.show();
                } else {
                    Data.data.currentBetIndex = 0;
                }
            }
        }

        // Stepping below 0 wraps to the highest allowed index.
        if(Data.data.currentBetIndex < 0) {
            Data.data.currentBetIndex = maxBetIndex;
            back = true;
        }

        GameActions.setBetByCurrentBetIndex();

        return back;
    }

}
