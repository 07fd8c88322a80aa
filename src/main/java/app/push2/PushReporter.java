/*
 * Turns a push message into a "push_report" command and sends it through PushClient.sendMessage,
 * so a report made while offline is cached and sent after the next connect. The three methods
 * differ only in the state number they put in the payload: 1 for a click, 3 for receipt, 2 for
 * display.
 */
package app.push2;

import com.quadalio.push.bean.QFPushMsg;
import com.quadalio.push.bean.ReportPushStateBean;

import app.json.GsonUtils;

public class PushReporter {

    /**
     * Synchronized on the class, so the three reports never build or queue at the same time; a
     * null message is ignored.
     */
    public synchronized static void reportPushClick(QFPushMsg pushMsgInfo){
        if(pushMsgInfo==null){
            return;
        }
        Logger.logDebug("reportPushState_Click getTaskId==>"+pushMsgInfo.getTask_id()+"\n"+"getMessageId==>"+pushMsgInfo.getMessage_id());
        ReportPushStateBean reportPushStateBean = new ReportPushStateBean();
        reportPushStateBean.setCmd("push_report");
        // The ids become strings through "" +, and the channel is whatever PushClient last stored,
        // -1 if it was never set.
        ReportPushStateBean.PayLoad payload = new ReportPushStateBean.PayLoad("" + pushMsgInfo.getTask_id(),"" + pushMsgInfo.getMessage_id(),1, PushClient.getInstance().getPushChannel());
        // The payload is first serialized to a JSON string and then put as a string field into the
        // outer JSON, so it is encoded twice.
        reportPushStateBean.setPayload(GsonUtils.toJson(payload));
        String resp = GsonUtils.toJson(reportPushStateBean);
        PushClient.getInstance().sendMessage(resp);
    }

    public synchronized static void reportPushReceived(QFPushMsg pushMsgInfo){
        if(pushMsgInfo==null){
            return;
        }
        Logger.logDebug("reportPushState_Click getTaskId==>"+pushMsgInfo.getTask_id()+"\n"+"getMessageId==>"+pushMsgInfo.getMessage_id());
        ReportPushStateBean reportPushStateBean = new ReportPushStateBean();
        reportPushStateBean.setCmd("push_report");
        ReportPushStateBean.PayLoad payload = new ReportPushStateBean.PayLoad("" + pushMsgInfo.getTask_id(),"" + pushMsgInfo.getMessage_id(),3, PushClient.getInstance().getPushChannel());
        reportPushStateBean.setPayload(GsonUtils.toJson(payload));
        String resp = GsonUtils.toJson(reportPushStateBean);
        PushClient.getInstance().sendMessage(resp);
    }

    public synchronized static void reportPushDisplayed(QFPushMsg pushMsgInfo){
        if(pushMsgInfo==null){
            return;
        }
        Logger.logDebug("reportPushState_Click getTaskId==>"+pushMsgInfo.getTask_id()+"\n"+"getMessageId==>"+pushMsgInfo.getMessage_id());
        ReportPushStateBean reportPushStateBean = new ReportPushStateBean();
        reportPushStateBean.setCmd("push_report");
        ReportPushStateBean.PayLoad payload = new ReportPushStateBean.PayLoad("" + pushMsgInfo.getTask_id(),"" + pushMsgInfo.getMessage_id(),2, PushClient.getInstance().getPushChannel());
        reportPushStateBean.setPayload(GsonUtils.toJson(payload));
        String resp = GsonUtils.toJson(reportPushStateBean);
        PushClient.getInstance().sendMessage(resp);
    }
}
