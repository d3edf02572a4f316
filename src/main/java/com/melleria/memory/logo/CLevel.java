package com.melleria.memory.logo;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.analytics.tracking.android.n;
import com.melleria.common.AppConfig;
import com.melleria.common.Difficulty;
import com.melleria.common.DifficultySize;
import com.melleria.database.ScoreEntry;
import com.melleria.database.ScoreStore;
import com.melleria.database.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the Parcelable interface to send level data
 * between the activities.
 */

public class CLevel implements Parcelable {
    /**
     * Rebuilt on every shuffle. Only shuffleCards uses it.
     */
    public boolean[] cardUsed;
    public int[] cardOrder; //Array of the card order

    private ScoreEntry timeFormatter;

    private long bestScore; //Save the best score
    private long elapsedTime; //time from user in milliseconds

    /**
     * configure() derives difficulty and totalCards from this index, so it is the only level
     * identity sent through the parcel.
     */
    private int levelIndex; //Index for level: 0 = easy; 1 = medium; 2 = difficult
    private ScoreStore scoreStore;

    //Level configuration
    public TypedArray pictures;

    public Difficulty difficulty;

    private int score; //Collect score
    private int moveCount;

    //User available settings
    private Settings settings;

    //The number of pairs of cards
    public static int remainingPairs;

    //Number of all cards
    public static int totalCards;

    public static final Parcelable.Creator CREATOR = new LevelCreator();

    //Construct from Activity
    public CLevel(Context context, int index) {
        levelIndex = index;
        Resources res = context.getResources();
        pictures = res.obtainTypedArray(R.array.resPictures);
        settings = new Settings();
        timeFormatter = new ScoreEntry();

        configure();

        openStore(context);//initializes database from activity
    }

    //Construct from parcel
    public CLevel(Parcel in) {
        // A level rebuilt from a parcel has no pictures, settings, formatter or store. Callers
        // must call openStore and resetTimeFormatter before use, as ScoreActivity does.
        readFromParcel(in);
        configure();
    }

    //Read level data from parcel
    private void readFromParcel(Parcel in) {
        // Read order must match writeToParcel exactly: int, long, long, int.
        levelIndex = in.readInt();
        bestScore = in.readLong();
        elapsedTime = in.readLong();
        score = in.readInt();
    }

    //Returns a random integer between 0 and maximal value
    private static int randomInt(int maxValue) {
        // Result lies from 0 to maxValue - 1, because Math.random() is below 1.
        return (int) (Math.random() * maxValue);
    }

    /**
     * Sets the level configuration
     */
    private void configure() {
        // An index outside 0 to 2 leaves difficulty and totalCards unchanged.
        switch (levelIndex) {
            case 0:
                totalCards = DifficultySize.EASY.getCardCount();
                difficulty = Difficulty.EASY;
                break;
            case 1:
                totalCards = DifficultySize.MEDIUM.getCardCount();
                difficulty = Difficulty.MEDIUM;
                break;
            case 2:
                totalCards = DifficultySize.DIFFICULT.getCardCount();
                difficulty = Difficulty.DIFFICULT;
                break;
        }
    }

    //Returns the resource id of the card image
    public int getPictureResId(int index) {
        // cardOrder holds pair indices from 0 to totalCards / 2 - 1, each one twice.
        return pictures.getResourceId(cardOrder[index], -1);
    }

    //Initialize the level
    public void startNewGame() {
        try {
            bestScore = scoreStore.getBestScore(difficulty);
            settings = scoreStore.getSettings();

            if (!settings.isComplete()) {
                //If no settings are stored, write default values
                int vibration = 0;
                int ton = 0;
                int time = 1;
                scoreStore.saveSettings(vibration, ton, time);
                settings.reset();
            }

            //Generate random cards
            cardOrder = new int[totalCards];
            // remainingPairs and totalCards are static, so every CLevel shares them. Constructing
            // another level changes them for all instances.
            remainingPairs = totalCards / 2;
            moveCount = 0;
            score = 0;
            elapsedTime = 0;

            // Needs cardOrder allocated above with length totalCards.
            shuffleCards();

        } catch (Exception ex) {
            n.b().a("DatabaseException", "Constructor",
                    ex.getMessage(), 0L);
        }
    }

    //Set the elapsed time
    public void setElapsedTime(long time) {
        elapsedTime = time;
    }

    //Open database
    public void openStore(Context context) {
        try {
            scoreStore = new ScoreStore(context);
            scoreStore.open();

        } catch (Exception ex) {
            n.b().a("DatabaseException", "InitDatabase",
                    ex.getMessage(), 0L);
        }
    }

    //Write new entry to the database
    public void saveScore(String name) {
        try {
            scoreStore.insertEntry(name, elapsedTime, difficulty);

        } catch (Exception ex) {
            n.b().a("DatabaseException", "insertNewDBEntry",
                    ex.getMessage(), 0L);
        }
    }

    //Returns card index
    public int getCardAt(int index) {
        return cardOrder[index];
    }

    //Reset formatter
    public void resetTimeFormatter() {
        // The formatter is not parceled, so a level built from a parcel needs this call before
        // getElapsedTimeText.
        timeFormatter = new ScoreEntry();
    }

    //Open database connection
    public void ensureStoreOpen() {
        try {
            if (!scoreStore.isOpen()) {
                scoreStore.open();
            }

        } catch (Exception ex) {
            n.b().a("DatabaseException", "OpenDatabase",
                    ex.getMessage(), 0L);
        }
    }

    //Close database connection
    public void closeStore() {
        try {
            if (scoreStore.isOpen()) {
                scoreStore.close();
            }

        } catch (Exception ex) {
            n.b().a("DatabaseException", "CloseDatabase",
                    ex.getMessage(), 0L);
        }
    }

    //Describe type according to implemented interface
    public int describeContents() {
        return 0;
    }

    //Returns a list with all score entries
    public List<ScoreEntry> getAllScores() {
        List<ScoreEntry> list = new ArrayList<>();

        try {
            list = scoreStore.getEntries(difficulty);

        } catch (Exception ex) {
            n.b().a("DatabaseException", "getAllEntrys",
                    ex.getMessage(), 0L);
        }

        return list;
    }

    //Returns elapsed time
    public String getElapsedTimeText() {
        return timeFormatter.formatTime(elapsedTime);
    }

    //Return elapsed time
    public long getElapsedTime() {
        return elapsedTime;
    }

    //Returns the remaining pairs
    public int getRemainingPairs() {
        return remainingPairs;
    }

    //Get number of pairs
    public int getPairCount() {
        return totalCards / 2;
    }

    //Reduce remaining pairs
    public void decrementRemainingPairs() {
        remainingPairs--;
    }

    //Returns true if all pairs are found
    public boolean allPairsFound() {
        return (remainingPairs == 0);
    }

    //Gives difficulty level
    public Difficulty getDifficulty() {
        return difficulty;
    }

    //Returns the image of the card back
    public int getBackResId() {
        // The last picture entry is the card back. Pair indices stay below it.
        return pictures.getResourceId(pictures.length() - 1, -1);
    }

    //Getter
    public int getVibration() {
        return settings.getVibration();
    }

    public int getTon() {
        return settings.getTon();
    }

    public int getTime() {
        return settings.getTime();
    }

    //Getter of score
    public int getScore() {
        return score;
    }

    //Gets total moves
    public int getMoveCount() {
        return moveCount;
    }

    //Shuffle cards - Algorithm
    /**
     * 1. Generate a random number between 0 and TotalCards
     * 2. Test whether this card is not used yet
     * (cardUsed[cardIndex]==false).
     * 3. If not used: Set card to the card order.
     */
    public void shuffleCards() {
        int cardIndex; //Index of cards
        int arrayIndex; //Array index
        boolean bOccupied; //Occupied card
        int iPairCount;

        //Reset all cards
        cardUsed = new boolean[totalCards];
        for (int i = 0; i < totalCards; i++) {
            cardUsed[i] = false;
            cardOrder[i] = -1;
        }

        for (int i = totalCards; i > 0; i--) {
            bOccupied = true;

            while (bOccupied) {
                // Draws until an unused index comes up. The last card takes on average totalCards
                // tries.
                cardIndex = randomInt(totalCards);

                //Card available
                if (cardUsed[cardIndex] == false) {
                    cardUsed[cardIndex] = true; //Set card used
                    arrayIndex = totalCards - i;
                    cardOrder[arrayIndex] = cardIndex; //Assign card
                    bOccupied = false; //Continue with next card
                }
            }
        }

        //Map card indices to pair indices so that every picture appears twice
        iPairCount = totalCards / 2;

        for (int i = 0; i < totalCards; i++) {
            // Example with 4 cards: order [2, 0, 3, 1] becomes [0, 0, 1, 1]. With an odd
            // totalCards, one card would have no partner.
            if (cardOrder[i] >= iPairCount) {
                cardOrder[i] = cardOrder[i] - iPairCount;
            }
        }
    }

    //Addition of score, the value is defined in AppConfig
    public void addScore() {
        score += AppConfig.SCORE_INCREMENT;
    }

    //Increase step counter by one
    public void incrementMoves() {
        moveCount++;
    }

    //Writes the level data to the parcel
    public void writeToParcel(Parcel out, int parcelableFlags) {
        // Order must match readFromParcel. Difficulty is not written; the receiver rebuilds it
        // through configure().
        out.writeInt(levelIndex);
        out.writeLong(bestScore);
        out.writeLong(elapsedTime);
        out.writeInt(score);
    }
}
