// Part of the stand-in for the app's own server (see Server).
package backend;

/**
 * The two web pages the app opens: /api/index/agreement (user agreement) and /api/index/yinsi
 * (privacy policy), written for this stand-in.
 */
final class Pages {

    private static final String AGREEMENT = page("用户协议",
            "<p>欢迎使用本应用。注册或登录即表示您已阅读并同意本协议。</p>"
            + "<p>一、您应使用本人手机号注册，并妥善保管账号和密码，因账号外借造成的损失由您自行承担。</p>"
            + "<p>二、您在使用考勤、审批、团队管理和商城服务时，应遵守法律法规，不得提交虚假信息。</p>"
            + "<p>三、商城中的商品和房屋由入驻商家提供，交易纠纷由您与商家协商解决，平台协助处理。</p>"
            + "<p>四、我们可能根据业务需要更新本协议，更新后将在应用内公布。</p>");

    private static final String PRIVACY = page("隐私政策",
            "<p>我们重视您的个人信息保护，本政策说明我们如何收集和使用您的信息。</p>"
            + "<p>一、我们收集的信息：手机号、昵称、头像、性别，以及您在考勤打卡时提交的位置和设备标识。</p>"
            + "<p>二、信息的用途：用于账号登录、团队考勤统计、审批流程、订单处理和消息推送。</p>"
            + "<p>三、我们不会向无关第三方出售或提供您的个人信息，法律法规另有规定的除外。</p>"
            + "<p>四、您可以在应用内修改个人资料，或联系我们注销账号。</p>");

    private Pages() {
    }

    static void register(Server server) {
        server.page("index/agreement", AGREEMENT);
        server.page("index/yinsi", PRIVACY);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
