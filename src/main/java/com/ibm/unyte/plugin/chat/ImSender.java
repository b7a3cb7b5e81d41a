/*
 * Sends one text instant message to a person. sendIm finds the IM service on the person's
 * community session, creates an unencrypted IM to that person and attaches a MyImAdapter carrying
 * the text, then opens it. The text is not sent in sendIm. When the IM reports it is open, the
 * adapter sends a rich-text data message, then the text, then closes the IM. So sendIm's true
 * result means only that opening was started.
 */
package com.ibm.unyte.plugin.chat;

import com.ibm.collaboration.realtime.im.community.Community;
import com.ibm.collaboration.realtime.im.community.CommunityUtil;
import com.ibm.collaboration.realtime.people.Person;
import com.ibm.unyte.plugin.messages.MessageKey;
import com.ibm.unyte.plugin.messages.Messages;
import com.lotus.sametime.core.comparch.STSession;
import com.lotus.sametime.core.constants.EncLevel;
import com.lotus.sametime.core.types.STId;
import com.lotus.sametime.core.types.STUser;
import com.lotus.sametime.im.Im;
import com.lotus.sametime.im.ImAdapter;
import com.lotus.sametime.im.ImEvent;
import com.lotus.sametime.im.InstantMessagingService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

public class ImSender {
    
    private static final Logger logger = Logger.getLogger(ImSender.class.getPackage().getName());

    /**
     * Static and reset on each sendIm call, so it reflects only the latest call and is shared
     * across threads.
     */
    private static boolean isSendOk = false;

    public static boolean sendIm(Person person, String message) {
        isSendOk = true;
        // Only the contact id identifies the recipient; the other identity fields are empty.
        STUser user = getStUser(person);
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, "Getting IM Service");
        }
        InstantMessagingService imService = getImService(person);
        if (imService != null) {
            Im im = imService.createIm(user, EncLevel.ENC_LEVEL_NONE,
                    1);
            // Each IM gets its own adapter, so concurrent sends keep their own message text.
            im.addImListener(new MyImAdapter(message));
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "Opening IM service");
            }

            // Sending continues in MyImAdapter.imOpened, and a failed open is only logged there,
            // so the caller still gets true.
            im.open();
        } else {
            isSendOk = false;
        }

        return isSendOk;
    }

    private static STUser getStUser(Person person) {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, new StringBuffer(
                    "Creating STUser from Person with contactID: ").append(
                    person.getContactId()).toString());
        }
        STId theSTId = new STId(person.getContactId(), "");
        STUser user = new STUser(theSTId, "", "");
        return user;
    }

    /**
     * Returns null after showing an error dialog when the community is not logged in. Otherwise it
     * casts the protocol session and the registered IM component to the expected Sametime types.
     */
    private static InstantMessagingService getImService(Person person) {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, new StringBuffer("Entering getImService(")
                    .append(person.getDisplayName()).append(")").toString());
        }
        Community community = CommunityUtil
                .getCommunity(person.getCommunityId());
        if (community.isLoggedIn() == false) {
            MessageDialog.openError(null, "Sametime", Messages
                    .getString(MessageKey.INVITE_ST_NOT_CONNECTED));
            if (logger.isLoggable(Level.SEVERE)) {
                logger.log(Level.SEVERE, Messages
                        .getString(MessageKey.INVITE_ST_NOT_CONNECTED));
            }
            return null;
        }
        STSession session;
        InstantMessagingService imSvc;

        try {
            session = (STSession) community.getRtcSession()
                    .getProtocolSession();
            imSvc = (InstantMessagingService) session
                    .getCompApi("com.lotus.sametime.im.ImComp");
        } catch (ClassCastException e) {
        	MessageBox msgDialog = new MessageBox(
                PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow()
                    .getShell(), SWT.ICON_ERROR | SWT.OK);
            msgDialog
                    .setText(Messages.getProductName());
            msgDialog.setMessage(Messages
                    .getString(MessageKey.ERROR_CLEAN_CACHE, Messages
                            .getProductName()));
            msgDialog.open();
            throw e;
        }

        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, new StringBuffer("Exiting getImService(")
                    .append(person.getDisplayName()).append(") with imSvc=")
                    .append(imSvc).toString());
        }
        return imSvc;
    }

    // Sends the rich text data message on the IM before any text is sent
    private static void prepareImForRichText(Im im) {
        // Builds the payload in memory: two UTF strings followed by one byte.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            dos.writeUTF("data");
            dos.writeUTF("richtext");
            dos.write(new byte[] { (byte) 0xEE });
        } catch (IOException e) {
            // ByteArrayOutputStream never throws IOException, so this branch is not expected to
            // run.
            throw new AssertionError("sendDataMessage failed");
        }

        // The data message is sent on the open IM with fixed numeric arguments. imOpened calls
        // this before sendText so that it reaches the recipient first.
        im.sendData(true, 27191, 0, baos.toByteArray());
    }

    /**
     * IM listener that holds one message and sends it once the IM has opened.
     */
    static class MyImAdapter extends ImAdapter {
        private String msg;

        public MyImAdapter(String message) {
            this.msg = message;
        }

        /**
         * Order matters here. The rich-text preparation goes before the text, and close comes last
         * so the IM is ended once the text has been handed over.
         */
        public void imOpened(ImEvent ie) {
            Im im = ie.getIm();
            prepareImForRichText(im);
            im.sendText(true, this.msg);
            im.close(0);
        }

        /**
         * This and the remaining callbacks only log at FINE. A failed open is therefore not
         * reported back to the sender.
         */
        public void openImFailed(ImEvent ie) {
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "openImFailed");
            }
        }

        public void imClosed(ImEvent ie) {
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "imClosed");
            }
        }

        public void textReceived(ImEvent ie) {
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "textReceived");
            }
        }

        public void dataReceived(ImEvent ie) {
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "dataReceived");
            }
        }

    }
}
