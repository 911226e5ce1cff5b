/*
 * Signs in one account before every test, then posts reviews, follows, collections, reservations,
 * questions and feedback through the app's clients and reads each back from the matching list.
 * Every write is completed with blockingFirst before the read that checks it, so the read sees the
 * stored data. The tests expect member id 1003 for the signed-in account and compare refusals,
 * taken through AccountApiTest.refusal, against code "500".
 */
package com.lorvivik.mwzs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.api2.ApiService;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.entity.CollectGameEntity;
import com.lorvivik.mwzs.entity.FeedBackDialogueEntity;
import com.lorvivik.mwzs.entity.FollowUserEntity;
import com.lorvivik.mwzs.entity.GameCmtEntity;
import com.lorvivik.mwzs.entity.GameQuEntity;
import com.lorvivik.mwzs.entity.YYGameEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;

/** What a player posts through the app's API client comes back from the stub server afterwards. */
@RunWith(RobolectricTestRunner.class)
public class CommunityApiTest {

    /**
     * Taken in setUp only after signIn has run; the tests use it for every call they make through
     * ApiService.
     */
    private ApiService api;

    @Before
    public void setUp() {
        // clearUser runs before signIn, so each test ends up signed in as the same account
        // whatever user a previous test left stored.
        AppHarness.server();
        AppHarness.deviceId();
        UserManager.getInstance().clearUser();
        AccountApiTest.signIn("racer03", "speed888");
        api = ApiManager.Companion.getInstance().getApiService();
    }

    /**
     * Wraps a string as a text/plain request body, the form the map-based create calls take for
     * each field.
     */
    private static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    @Test
    public void postedReviewComesBackInTheGamesCommentList() {
        // LinkedHashMap keeps the parts in the order they are put.
        LinkedHashMap<String, RequestBody> review = new LinkedHashMap<>();
        review.put("game_id", text("104"));
        review.put("content", text("迷宫关卡设计得很巧妙"));
        review.put("score", text("4"));
        // An error_status of 0 is what the test takes as an accepted review.
        assertEquals(0, api.createGameCmt(review).blockingFirst().getData().getError_status());

        // Page 1 of game 104's comments; the new review is expected at index 0, so the list must
        // put the newest comment first.
        GameCmtEntity first = api.getGameCmtList(1, "104", 1, 0).blockingFirst().getData().getList().get(0);
        assertEquals("迷宫关卡设计得很巧妙", first.getContent());
        assertEquals("1003", first.getMember_id());
    }

    @Test
    public void followedPlayerIsListedUntilUnfollowed() {
        // The checks around these calls show the action codes: 1 follows and 2 unfollows.
        ApiManager.Companion.getInstance().getAuthService().followUser(1, "1002").blockingFirst();
        assertTrue(followed("1002"));
        // A second follow of the same member is refused with code 500 rather than stored twice.
        assertEquals("500", AccountApiTest.refusal(ApiManager.Companion.getInstance().getAuthService().followUser(1, "1002")).getCode());
        ApiManager.Companion.getInstance().getAuthService().followUser(2, "1002").blockingFirst();
        assertFalse(followed("1002"));
    }

    /**
     * Reads only page 1 of the follow list for member 1003, so a member listed on a later page
     * would read as not followed.
     */
    private static boolean followed(String memberId) {
        for (FollowUserEntity f : ApiManager.Companion.getInstance().getAuthService().getFollowerList(1, 1, "1003")
                .blockingFirst().getData().getList()) {
            if (f.getMember_id().equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void collectedAndReservedGamesAreListed() {
        api.collect("106", null).blockingFirst();
        boolean collected = false;
        for (CollectGameEntity g : api.getCollectGameList(1).blockingFirst().getData().getList()) {
            // The |= keeps the flag true once any entry matches, so the position of game 106 in
            // the list does not matter.
            collected |= g.getDownload_id().equals("106");
        }
        assertTrue(collected);

        api.reserveGame("105", "0", null).blockingFirst();
        boolean reserved = false;
        // Game 105 must appear in the reserved-games list after the reserve call above.
        for (YYGameEntity g : api.yyGameIds().blockingFirst().getData().getList()) {
            reserved |= g.getGame_id().equals("105");
        }
        assertTrue(reserved);
        // A released game can't be reserved.
        assertEquals("500", AccountApiTest.refusal(api.reserveGame("101", "0", null)).getCode());
    }

    @Test
    public void askedQuestionIsInTheGamesQaTabAndInMyQuestions() {
        LinkedHashMap<String, RequestBody> question = new LinkedHashMap<>();
        question.put("game_id", text("102"));
        question.put("title", text("羊圈怎么扩建？"));
        question.put("content", text("找不到扩建按钮"));
        // The question is posted through createMoment, so it gets a moment id that both lists
        // below carry.
        api.createMoment(question).blockingFirst();

        // The newest question is expected at index 0 of page 1 of game 102's Q&A list.
        GameQuEntity newest = api.getGameQuList(1, "102").blockingFirst().getData().getList().get(0);
        assertEquals("羊圈怎么扩建？", newest.getTitle());
        assertEquals("1003", newest.getMember_id());
        // The same moment id must head the signed-in user's own question list, showing that one
        // post feeds both lists.
        assertEquals(newest.getMoment_id(), ApiManager.Companion.getInstance().getAuthService().getMyQuestionList(1)
                .blockingFirst().getData().getList().get(0).getMoment_id());
    }

    @Test
    public void feedbackComesBackInTheFeedbackDialogue() {
        HashMap<String, RequestBody> form = new HashMap<>();
        form.put("type", text("1"));
        form.put("content", text("下载到一半会暂停"));
        form.put("contact", text("13800000003"));
        ApiManager.Companion.getInstance().getAuthService().feedBack(form).blockingFirst();

        // The dialogue may hold other entries, so the test only looks for the posted content
        // anywhere in page 1.
        boolean found = false;
        for (FeedBackDialogueEntity f : ApiManager.Companion.getInstance().getAuthService().getFeedBackDialogueList(1)
                .blockingFirst().getData().getList()) {
            found |= f.getContent().equals("下载到一半会暂停");
        }
        assertTrue(found);
    }
}
