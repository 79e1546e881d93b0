/*
 * Keeps one chat's messages in two lists: confirmed messages in messageList and the user's pending
 * ones in notSentMessageList. Adapter positions count messageList first, so pending item i sits at
 * messageList.size() + i. Each mutator records a LatestDiff describing its change. The view reads
 * that diff, together with the visible positions stored here, to animate the list and decide
 * whether to scroll. The oldest and newest timestamps are recomputed from messageList only, after
 * history or a server batch is added.
 */
package com.jm.joinmamas.chat.ui.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Emptyable;

public class ChatViewModel implements Emptyable, Serializable {

    private List<MessageViewModel> messageList;
    private List<MessageViewModel> notSentMessageList;

    private boolean reachedEndOfHistory;
    private String chatId;

    private LatestDiff latestDiff;

    // from messageList
    private Date newestMessageTimestamp;
    private Date oldestMessageTimestamp;

    private ChatUserInfoViewModel userInfo;

    /**
     * Visible positions are set from outside and are read only by the shouldScroll... checks
     * below.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    public ChatViewModel() {
        this.messageList = new ArrayList<>();
        this.notSentMessageList = new ArrayList<>();
        this.chatId = "";
        this.latestDiff = LatestDiff.empty();
    }

    public ChatUserInfoViewModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ChatUserInfoViewModel userInfo) {
        this.userInfo = userInfo;
    }

    public LatestDiff getLatestDiff() {
        return latestDiff;
    }

    public void setLatestDiff(LatestDiff latestDiff) {
        this.latestDiff = latestDiff;
    }

    public void invalidateDiff() {
        setLatestDiff(LatestDiff.empty());
    }

    /**
     * Only messageList is set here; chatId, notSentMessageList and latestDiff keep their Java
     * defaults.
     */
    public ChatViewModel(List<MessageViewModel> messageList) {
        this.messageList = messageList;
    }

    public List<MessageViewModel> getMessageList() {
        return messageList;
    }

    public int getTotalMessagesSize(){
        return messageList.size() + notSentMessageList.size();
    }

    public List<MessageViewModel> getNotSentMessageList() {
        return notSentMessageList;
    }

    /**
     * Prepends older history, so the diff's insert position is 0 and isHistory is true. For
     * example, 3 items added to 10 give LatestDiff(0, 3) and a list of 13, and the oldest
     * timestamp is then taken from the first new item. An empty list leaves the messages and
     * timestamps unchanged.
     */
    public void addBefore(List<MessageViewModel> list) {

        if(list.size() == 0){
            setLatestDiff(LatestDiff.empty());
            return;
        }

        setLatestDiff(new LatestDiff(0, list.size(), false));
        messageList.addAll(0, list);
        updateTimestamps();
    }

    public void addMyMessage(MessageViewModel messageViewModel){

        if(messageViewModel == null){
            setLatestDiff(LatestDiff.empty());
            return;
        }

        // The size is taken before the add, so the new item sits at the end of the adapter list:
        // with 5 confirmed and 2 pending messages it is inserted at 7.
        int size = getTotalMessagesSize();
        setLatestDiff(new LatestDiff(size, 1, true));
        notSentMessageList.add(messageViewModel);
    }

    /**
     * Matches a pending message by exact date, walking back from the newest. The walk stops at the
     * first older date, which relies on pending messages being in date order. If no message
     * matches, latestDiff is left as it was. A match at index i yields a change diff at
     * messageList.size() + i.
     */
    public void updateMyMessageStateLocal(Date date, int state){
        // update latest diff too

        int size = notSentMessageList.size();
        for (int i = size - 1; i >= 0; i--){
            MessageViewModel messageViewModel = notSentMessageList.get(i);
            if(messageViewModel.getDate().equals(date)){
                messageViewModel.setState(state);
                latestDiff = new LatestDiff(messageList.size() + i);
                break;
            } else if(messageViewModel.getDate().before(date)){
                break;
            }
        }
    }

    public void updateMyMessageStateWithServerDate(Date newDate, MessageViewModel newMessage){
        // update latest diff too
        int size = notSentMessageList.size();
        int removedPosition = -1;
        for (int i = size - 1; i >= 0; i--){
            MessageViewModel messageViewModel = notSentMessageList.get(i);
            if(messageViewModel.getDate().equals(newDate)){
                removedPosition = i;
                break;
            }
        }

        if(removedPosition != -1){
            notSentMessageList.remove(removedPosition);
        }

        // Computed before messageList grows, so it is the pending item's old adapter position; if
        // nothing was removed it is unused because of the return below.
        int removedAdapterPosition = removedPosition + messageList.size();

        int messageListSize = messageList.size();
        int addedPosition = -1;
        if(messageListSize == 0){
            messageList.add(newMessage);
            addedPosition = 0;
        } else {
            // Walks back from the newest message. If an equal message is found, nothing is
            // inserted. If every stored message is newer, it is inserted at position 0.
            for(int i = messageListSize - 1; i >= 0; i--){
                MessageViewModel message = messageList.get(i);
                if(message.equals(newMessage)){
                    break;
                }
                if(message.getDate().before(newMessage.getDate())){
                    addedPosition = i + 1;
                    messageList.add(addedPosition, newMessage);
                    break;
                }
                if(i == 0){
                    addedPosition = 0;
                    messageList.add(addedPosition, newMessage);
                }
            }
        }

        // With no matching pending item, the result is a plain add diff, or an empty diff if an
        // equal message was already stored.
        if(removedPosition == -1){
            setLatestDiff(addedPosition == -1 ? LatestDiff.empty() : new LatestDiff(addedPosition, 1, false));
            return;
        }

        // Equal positions become a change diff. Otherwise the diff is a move from removedAdapterPosition
        // to addedPosition.
        setLatestDiff(new LatestDiff(addedPosition, removedAdapterPosition));
    }

    /**
     * Treats the batch's first date as a cutoff, so the batch is expected in date order. Example:
     * stored dates 1 to 5 and a batch of 3 starting at date 4: indexes 4 and 3 are removed,
     * removedPosition is 3, and the diff is LatestDiff(3, 3, 2). The result is dates 1 to 3
     * followed by the batch.
     */
    public void addNewMessagesFromServer(List<MessageViewModel> list) {

        if(list.size() == 0){
            setLatestDiff(LatestDiff.empty());
            return;
        }

        int size = messageList.size();
        Date msgDate = list.get(0).getDate();

        int removedPosition = -1;
        for(int i = size - 1; i >= 0; i--){
            MessageViewModel message = messageList.get(i);

            if(message.getDate().after(msgDate) || message.getDate().equals(msgDate)){ // remove those at or after the first new message, they are replaced
                messageList.remove(i);
                // Indexes fall as the loop runs, so this ends as the lowest removed index.
                removedPosition =  i;
            } else {
                break;
            }
        }

        if(removedPosition == -1){
            setLatestDiff(new LatestDiff(size, list.size(), false));
            messageList.addAll(size, list);
        } else {
            setLatestDiff(new LatestDiff(removedPosition, list.size(), size - removedPosition));
            messageList.addAll(removedPosition, list);
        }
        updateTimestamps();
    }

    /**
     * Needs a non-empty messageList; both callers invoke it only after adding at least one item.
     */
    private void updateTimestamps(){
        oldestMessageTimestamp = messageList.get(0).getDate();
        newestMessageTimestamp = messageList.get(messageList.size() - 1).getDate();
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setNewestMessageTimestamp(Date newestMessageTimestamp) {
        this.newestMessageTimestamp = newestMessageTimestamp;
    }

    public Date getOldestMessageTimestamp() {
        return oldestMessageTimestamp;
    }

    public Date getNewestMessageTimestamp() {
        return newestMessageTimestamp;
    }

    @Override
    public boolean isEmpty() {
        return messageList.size() == 0 && notSentMessageList.size() == 0;
    }

    public void setReachedEndOfHistory(boolean reachedEndOfHistory) {
        this.reachedEndOfHistory = reachedEndOfHistory;
    }

    public boolean hasReachedEndOfHistory() {
        return reachedEndOfHistory;
    }

    /**
     * Scrolls for a non-history add when the last visible row was the last confirmed row before
     * the add, or when the diff is the user's own. Example: 12 rows after adding 2,
     * lastVisiblePosition 9 gives 9 == 12 - 2 - 1, so it scrolls.
     */
    public boolean shouldScrollToNewestAddNew() {
        return !latestDiff.isHistory() && (lastVisiblePosition == messageList.size() - latestDiff.getNumberOfItemsToAdd() - 1  || latestDiff.isMy());
    }

    public boolean shouldScrollToNewestRemoveAddNew() {
        // The same test, with the removed rows subtracted from the last visible position first.
        return !latestDiff.isHistory() && ((lastVisiblePosition - latestDiff.getNumberOfItemsToRemove()) == messageList.size() - latestDiff.getNumberOfItemsToAdd() - 1 || latestDiff.isMy());
    }

    public boolean shouldScrollUpToShowNewHistoryMessages() {
        // Scrolls up only when history was prepended while the top row was visible and the view
        // was not showing just row 0.
        return latestDiff.isHistory() && firstVisiblePosition == 0 && lastVisiblePosition != 0;
    }

    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    public void setLastVisiblePosition(int lastVisiblePosition) {
        this.lastVisiblePosition = lastVisiblePosition;
    }

    public void setFirstVisiblePosition(int firstVisiblePosition) {
        this.firstVisiblePosition = firstVisiblePosition;
    }

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }
}
