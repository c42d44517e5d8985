/*
 * Wraps each ApiService endpoint in a method that forwards its arguments. Some methods add a fixed
 * account type or DeviceType.ANDROID, or unpack a search object or the isPublic enum, before
 * passing the Observable to toSubscribe. toSubscribe runs the request on RxJava's io scheduler and
 * delivers the parsed response, or the error, to the caller's CallBack on the Android main thread.
 * One instance, created through Holder on the first getInstance call, owns the OkHttp client, the
 * Retrofit setup and the ApiService proxy that every method shares. Callers pass the login token
 * on each call; nothing here stores it.
 */
package com.jalrolin.transport.utils.net;

import com.bigkoo.pickerview.MyRegionBean;
import com.jalrolin.Content.DeviceType;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.bean.OrderSearchParam;
import com.jalrolin.transport.bean.SettingBean;
import com.jalrolin.transport.bean.TokenBean;
import com.jalrolin.transport.bean.UpLoadImageBean;
import com.jalrolin.transport.bean.UserType;
import com.jalrolin.transport.bean.base.ApkBean;
import com.jalrolin.transport.bean.base.CarLocationBean;
import com.jalrolin.transport.bean.base.CheckPayPasswordBean;
import com.jalrolin.transport.bean.base.DepositBean;
import com.jalrolin.transport.bean.base.LoginBean;
import com.jalrolin.transport.bean.base.PayOrderInfo;
import com.jalrolin.transport.bean.base.RealNameBean;
import com.jalrolin.transport.bean.base.RegisterBean;
import com.jalrolin.transport.bean.base.VehicleLocateListBean;
import com.jalrolin.transport.bean.base.WxOrderInfoBean;
import com.jalrolin.transport.bean.home.CarDetailBean;
import com.jalrolin.transport.bean.home.CarListBean;
import com.jalrolin.transport.bean.home.MsgCostDetail;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.home.PaySuccessBean;
import com.jalrolin.transport.bean.home.TakeOrderParams;
import com.jalrolin.transport.bean.mine.AccountDetail;
import com.jalrolin.transport.bean.mine.AccountListBean;
import com.jalrolin.transport.bean.mine.BalanceBean;
import com.jalrolin.transport.bean.mine.BankCarListBean;
import com.jalrolin.transport.bean.mine.BankCardTypeBean;
import com.jalrolin.transport.bean.mine.BaseInfoBean;
import com.jalrolin.transport.bean.mine.DrawListBean;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.transport.bean.mine.PushDetailBean;
import com.jalrolin.transport.bean.mine.PushListBean;
import com.jalrolin.transport.bean.mine.UpdatePortraitBean;
import com.jalrolin.transport.bean.order.BillListBean;
import com.jalrolin.transport.bean.order.FreightDetailVehicleBean;
import com.jalrolin.transport.bean.order.FreightDetailVehicleListBean;
import com.jalrolin.transport.bean.order.HistoryLocationBean;
import com.jalrolin.transport.bean.pulishOrder.GoodsListBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：ApiService 的各接口，在 io 线程请求，回到主线程交给 CallBack
 */
public class HttpMethods {
    /**
     * Applied separately to connecting and to each read. A response whose reads each arrive within
     * 15 seconds can still take longer than that in total before it completes.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    /** 账号类型（登录、注册、支付密码） */
    private static final String ACCOUNT_TYPE = UserType.manager.getUerType();

    /**
     * The Retrofit proxy is created once in the constructor, so every wrapper method sends through
     * the same OkHttp client and its connection pool.
     */
    private final ApiService apiService;

    private HttpMethods() {
        // Every request passes through the ServerAddress interceptor before it goes out.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new ServerAddress())
                .build();
        // Relative endpoint paths in ApiService resolve against BASE_PATH_MEMBER_V12. Gson turns
        // JSON bodies into the bean types, and the RxJava2 adapter lets each ApiService method
        // return an Observable.
        apiService = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiService.BASE_PATH_MEMBER_V12)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Holder's field is set when Holder is first initialised, which happens on the first
     * getInstance call. Class initialisation runs once, so concurrent first calls still share one
     * instance.
     */
    private static class Holder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    public static HttpMethods getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The wildcard lets an Observable of any subtype of T feed a CallBack typed with T.
     * Subscribing here is what starts the request; creating the Observable in ApiService sends
     * nothing by itself.
     */
    private <T> void toSubscribe(Observable<? extends T> observable, final CallBack<T> callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    // The Disposable is dropped, so callers cannot cancel a request through this
                    // class, and the CallBack is invoked whenever the response arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        // Already on the main thread because of observeOn. For a single HTTP call
                        // this fires once, with the parsed body.
                        callBack.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives network failures, timeouts and parsing errors. With this call
                        // adapter, a non-2xx response also arrives here rather than in onNext.
                        callBack.onError(e);
                    }

                    // CallBack has no completion hook, so a successful request ends for the caller
                    // at onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    // ---------------- 账号 ----------------

    public void smsCode(String type, String mobile, CallBack<BaseResponse<TokenBean>> callBack) {
        // The caller supplies type. Unlike register and login, no account type is added.
        toSubscribe(apiService.smsCode(type, mobile), callBack);
    }

    public void register(String mobile, String smsCode, String password, String registerId, CallBack<BaseResponse<RegisterBean>> callBack) {
        // ACCOUNT_TYPE goes first here but third in login; the positions follow ApiService's
        // parameter order. Because all these values are Strings, a misplaced one still compiles.
        toSubscribe(apiService.register(ACCOUNT_TYPE, mobile, smsCode, password, registerId), callBack);
    }

    public void login(String mobile, String password, String registerId, CallBack<BaseResponse<LoginBean>> callBack) {
        // The same fixed account type as register, sent between password and registerId.
        toSubscribe(apiService.login(mobile, password, ACCOUNT_TYPE, registerId), callBack);
    }

    public void retrieveCheck(String mobile, String smsCode, CallBack<BaseResponse<TokenBean>> callBack) {
        // Only mobile and the SMS code are sent; the returned TokenBean reaches the CallBack
        // unchanged.
        toSubscribe(apiService.retrieveCheck(mobile, smsCode), callBack);
    }

    public void retrievePwd(String password, String token, CallBack<BaseResponse> callBack) {
        // Typed with the raw BaseResponse, so the CallBack gets no typed data field.
        toSubscribe(apiService.retrievePwd(password, token), callBack);
    }

    public void logout(String token, CallBack<BaseResponse<String>> callBack) {
        toSubscribe(apiService.logout(token), callBack);
    }

    public void queryNewAppVersion(String apkType, CallBack<BaseResponse<ApkBean>> callBack) {
        // Sends only apkType, with no token.
        toSubscribe(apiService.queryNewAppVersion(apkType), callBack);
    }

    public void getKeFuTell(CallBack<BaseResponse<SettingBean>> callBack) {
        // The wrapper name differs from the endpoint it calls, settingTelGet. No token or other
        // argument is sent.
        toSubscribe(apiService.settingTelGet(), callBack);
    }

    public void uploadImage(String token, List<MultipartBody.Part> parts, CallBack<BaseResponse<UpLoadImageBean>> callBack) {
        // The parts go out exactly as the caller built them; this method adds no fields of its
        // own.
        toSubscribe(apiService.uploadImage(token, parts), callBack);
    }

    public void getAreaList(String token, CallBack<BaseResponse<List<MyRegionBean>>> callBack) {
        // The region list comes back as a plain List of MyRegionBean inside the BaseResponse.
        toSubscribe(apiService.getAreaList(token), callBack);
    }

    /** all：ApiService 无对应字段，不上传 */
    public void getGoodsList(String token, boolean all, CallBack<BaseResponse<List<GoodsListBean>>> callBack) {
        toSubscribe(apiService.getGoodsList(token), callBack);
    }

    // ---------------- 实名、基本信息 ----------------

    public void getMyRealName(String token, CallBack<BaseResponse<RealNameBean>> callBack) {
        toSubscribe(apiService.getMyRealName(token), callBack);
    }

    public void submitPersonalRealname(String certType, String certNo, String telephone, String contactName,
                                       String idcardpositiveFile, String idcardreverseFile, String token,
                                       CallBack<ResponseNoData> callBack) {
        // Seven Strings are forwarded in the declared order, with the two file arguments placed
        // before token.
        toSubscribe(apiService.submitPersonalRealname(certType, certNo, telephone, contactName,
                idcardpositiveFile, idcardreverseFile, token), callBack);
    }

    public void submitCompanyRealname(String certType, String certName, String certNo, String telephone, String contactName,
                                      String certFile, String token, String fixedTelephone, CallBack<ResponseNoData> callBack) {
        // fixedTelephone is passed after token, matching ApiService's order rather than sitting
        // beside the other phone fields.
        toSubscribe(apiService.submitCompanyRealname(certType, certName, certNo, telephone, contactName,
                certFile, token, fixedTelephone), callBack);
    }

    public void getBaseinfo(String token, CallBack<BaseResponse<BaseInfoBean>> callBack) {
        toSubscribe(apiService.getBaseinfo(token), callBack);
    }

    public void updateBaseInfo(String token, String contactName, String telephone, String fixedTelephone, CallBack<ResponseNoData> callBack) {
        // Here token comes first and fixedTelephone last, after telephone.
        toSubscribe(apiService.updateBaseInfo(token, contactName, telephone, fixedTelephone), callBack);
    }

    public void updatePortrait(String token, String memberPhotoFile, CallBack<BaseResponse<UpdatePortraitBean>> callBack) {
        // The portrait is sent as the String memberPhotoFile, and the response carries an
        // UpdatePortraitBean.
        toSubscribe(apiService.updatePortrait(token, memberPhotoFile), callBack);
    }

    public void updatePwd(String oldPassword, String password, String token, CallBack<ResponseNoData> callBack) {
        // The old password comes before the new one, and token comes last. Both passwords are
        // Strings, so swapping them still compiles.
        toSubscribe(apiService.updatePwd(oldPassword, password, token), callBack);
    }

    // ---------------- 更换手机号 ----------------

    /** type：C 原手机号，D 新手机号 */
    public void sendChangeSms(String type, String mobile, String token, CallBack<ResponseNoData> callBack) {
        toSubscribe(apiService.sendChangeSms(type, mobile, token), callBack);
    }

    public void changeMobileCheck(String smsCode, String token, CallBack<BaseResponse<TokenBean>> callBack) {
        // Sends only smsCode and token; the TokenBean result is passed to the CallBack unchanged.
        toSubscribe(apiService.changeMobileCheck(smsCode, token), callBack);
    }

    public void changeMobile(String mobile, String smsCode, String changeToken, String token, CallBack<ResponseNoData> callBack) {
        // Two tokens travel separately, changeToken before token. Both are Strings, so swapping
        // them would still compile.
        toSubscribe(apiService.changeMobile(mobile, smsCode, changeToken, token), callBack);
    }

    // ---------------- 支付密码 ----------------

    public void checkPayPassword(String token, CallBack<BaseResponse<CheckPayPasswordBean>> callBack) {
        // Reads the pay-password state without sending any account type.
        toSubscribe(apiService.checkPayPassword(token), callBack);
    }

    public void setPayPassword(String token, String payPassword, CallBack<ResponseNoData> callBack) {
        // The account type is inserted between token and payPassword, matching ApiService.
        toSubscribe(apiService.setPayPassword(token, ACCOUNT_TYPE, payPassword), callBack);
    }

    public void changePayPassword(String token, String payPassword, String oldPayPassword, CallBack<ResponseNoData> callBack) {
        // The new payPassword comes before oldPayPassword in both signatures.
        toSubscribe(apiService.changePayPassword(token, ACCOUNT_TYPE, payPassword, oldPayPassword), callBack);
    }

    public void forgetPayPassword(String token, String mobile, String smsCode, String payPassword, CallBack<ResponseNoData> callBack) {
        // Sends mobile and the SMS code with the new payPassword; no old password is passed.
        toSubscribe(apiService.forgetPayPassword(token, ACCOUNT_TYPE, mobile, smsCode, payPassword), callBack);
    }

    // ---------------- 钱包 ----------------

    public void getBalance(String token, CallBack<BaseResponse<BalanceBean>> callBack) {
        toSubscribe(apiService.getBalance(token), callBack);
    }

    public void getBillList(String token, int page, int pageSize, CallBack<BaseResponse<AccountListBean>> callBack) {
        // Overloaded: this form takes only paging ints and yields AccountListBean. The later
        // getBillList, which takes order ids, yields BillListBean.
        toSubscribe(apiService.getBillList(token, page, pageSize), callBack);
    }

    public void getDrawList(String token, int page, int pageSize, CallBack<BaseResponse<DrawListBean>> callBack) {
        toSubscribe(apiService.getDrawList(token, page, pageSize), callBack);
    }

    public void drawCash(String token, String cardId, String amount, String payPwd, CallBack<ResponseNoData> callBack) {
        // amount and payPwd are sent as the caller formatted them; nothing here parses them.
        toSubscribe(apiService.drawCash(token, cardId, amount, payPwd), callBack);
    }

    public void getBalanceRechargeDetail(String token, String billId, CallBack<BaseResponse<AccountDetail>> callBack) {
        toSubscribe(apiService.getBalanceRechargeDetail(token, billId), callBack);
    }

    /** 提现详情：与充值详情同一接口，按 billId 返回 */
    public void getBalanceDrawDetail(String token, String billId, CallBack<BaseResponse<AccountDetail>> callBack) {
        toSubscribe(apiService.getBalanceRechargeDetail(token, billId), callBack);
    }

    public void getDepositAccount(String token, String billId, CallBack<BaseResponse<AccountDetail>> callBack) {
        toSubscribe(apiService.getDepositAccount(token, billId), callBack);
    }

    public void getInformationAccount(String token, String billId, CallBack<BaseResponse<AccountDetail>> callBack) {
        // Calls the endpoint spelled getInfomationAccount, whose name differs from this wrapper's.
        toSubscribe(apiService.getInfomationAccount(token, billId), callBack);
    }

    public void wxRecharge(String token, String amount, String payMode, String payType, CallBack<BaseResponse<WxOrderInfoBean>> callBack) {
        // Adds DeviceType.ANDROID as the last field. The returned WxOrderInfoBean is the type that
        // WxPayUtil.payV2 takes.
        toSubscribe(apiService.wxRechargePay(token, amount, payMode, payType, DeviceType.ANDROID), callBack);
    }

    public void aliRecharge(String token, String amount, String payMode, String payType, CallBack<BaseResponse<PayOrderInfo>> callBack) {
        // The Alipay variant sends no device type and returns a PayOrderInfo instead.
        toSubscribe(apiService.aliRecharge(token, amount, payMode, payType), callBack);
    }

    public void getBankCarList(String token, int page, int pageSize, CallBack<BaseResponse<BankCarListBean>> callBack) {
        toSubscribe(apiService.getBankCarList(token, page, pageSize), callBack);
    }

    public void unbindBankCard(String token, String cardId, CallBack<ResponseNoData> callBack) {
        // Identifies the card by cardId, the same kind of id that drawCash takes.
        toSubscribe(apiService.unbindBankCard(token, cardId), callBack);
    }

    public void getCardTypeList(String token, CallBack<BaseResponse<List<BankCardTypeBean.RowsBean>>> callBack) {
        // Returns the rows list directly, not a paged wrapper bean.
        toSubscribe(apiService.getCardTypeList(token), callBack);
    }

    public void bindBankCard(String token, String custName, String name, String idCard, String bankNo, String bankType,
                             CallBack<ResponseNoData> callBack) {
        // Six Strings in ApiService's order. custName and name are separate fields, and swapping
        // them would still compile.
        toSubscribe(apiService.bindBankCard(token, custName, name, idCard, bankNo, bankType), callBack);
    }

    // ---------------- 消息 ----------------

    public void pushList(String token, int page, int pageSize, CallBack<BaseResponse<PushListBean>> callBack) {
        toSubscribe(apiService.pushList(token, page, pageSize), callBack);
    }

    public void pushDetail(String token, String memberPushId, CallBack<BaseResponse<PushDetailBean>> callBack) {
        // Looked up by memberPushId.
        toSubscribe(apiService.pushDetail(token, memberPushId), callBack);
    }

    // ---------------- 货源、接单、支付 ----------------

    public void carrierOrderList(String token, String sortMode, OrderSearchParam param, String page, String pageSize,
                                 CallBack<BaseResponse<OrderListBean>> callBack) {
        // param's goods, start address and end address must be non-null. Their getters run on the
        // calling thread before any request, so a null throws there and the CallBack is never
        // called. Page values are Strings here, unlike the ints in getMyOrderList.
        toSubscribe(apiService.carrierOrderList(token, sortMode, param.getGoods().getGoodsId(), param.getLoadStarttime(),
                param.getLoadEndtime(), param.getStartAddress().getProviceCode(), param.getStartAddress().getCityCode(),
                param.getEndAddress().getProviceCode(), param.getEndAddress().getCityCode(), page, pageSize), callBack);
    }

    public void getWaitTakeOrderDetail(String token, String demindId, CallBack<BaseResponse<OrderListBean.RowsBean>> callBack) {
        // The detail comes back as a single RowsBean, not a list.
        toSubscribe(apiService.getWaitTakeOrderDetail(token, demindId), callBack);
    }

    public void carrierVerification(String token, String demindId, String carrierVerificationCode, CallBack<ResponseNoData> callBack) {
        toSubscribe(apiService.carrierVerification(token, demindId, carrierVerificationCode), callBack);
    }

    public void getDeposit(String token, String demindId, String demindCarrierId, CallBack<BaseResponse<DepositBean>> callBack) {
        // Needs both demindId and demindCarrierId, and yields a DepositBean.
        toSubscribe(apiService.getDeposit(token, demindId, demindCarrierId), callBack);
    }

    public void payFreight(String token, String payPwd, String demindId, String carryWeight, String informationFee,
                           String freight, String vehicleNum, String remark, String paySituation, String payMode,
                           String orderType, String amount, String carrierVerificationCode, TakeOrderParams.IsPublic isPublic,
                           String informationFeeState, CallBack<BaseResponse<PaySuccessBean>> callBack) {
        // isPublic is turned into its value here, so a null isPublic throws on the calling thread
        // before any request. The other fourteen Strings follow ApiService's order.
        toSubscribe(apiService.payFreight(token, payPwd, demindId, carryWeight, informationFee, freight, vehicleNum, remark,
                paySituation, payMode, orderType, amount, carrierVerificationCode, isPublic.getValue(), informationFeeState), callBack);
    }

    public void payBalanceDeposit2(String token, String payPwd, String demindId, String demindCarrierId, String payMode,
                                   String orderType, String paySituation, String amount, TakeOrderParams.IsPublic isPublic,
                                   CallBack<ResponseNoData> callBack) {
        // Maps to ApiService.payDeposit2. Unlike the WeChat and Alipay deposit calls, it sends
        // payPwd.
        toSubscribe(apiService.payDeposit2(token, payPwd, demindId, demindCarrierId, payMode, orderType, paySituation,
                amount, isPublic.getValue()), callBack);
    }

    public void wxPayDeposit2(String token, String payMode, String orderType, String demindId, String demindCarrierId,
                              String paySituation, String amount, TakeOrderParams.IsPublic isPublic,
                              CallBack<BaseResponse<WxOrderInfoBean>> callBack) {
        // DeviceType.ANDROID is inserted between paySituation and amount, the position that
        // ApiService expects.
        toSubscribe(apiService.wxPayDeposit2(token, payMode, orderType, demindId, demindCarrierId, paySituation,
                DeviceType.ANDROID, amount, isPublic.getValue()), callBack);
    }

    public void aliPay2(String token, String payMode, String orderType, String demindId, String demindCarrierId,
                        String paySituation, String amount, TakeOrderParams.IsPublic isPublic,
                        CallBack<BaseResponse<PayOrderInfo>> callBack) {
        // Sends the same fields as wxPayDeposit2 without the device type, and returns a
        // PayOrderInfo.
        toSubscribe(apiService.aliPay2(token, payMode, orderType, demindId, demindCarrierId, paySituation, amount,
                isPublic.getValue()), callBack);
    }

    public void aliPay(String token, String payMode, String orderType, String demindId, String carryWeight, String freight,
                       String informationFee, String vehicleNum, String remark, String paySituation, String amount,
                       String carrierVerificationCode, TakeOrderParams.IsPublic isPublic, String informationFeeState,
                       CallBack<BaseResponse<PayOrderInfo>> callBack) {
        // The order here is freight, informationFee, vehicleNum. wxPayDeposit uses vehicleNum,
        // freight, informationFee, so arguments copied between these two wrappers must be
        // reordered.
        toSubscribe(apiService.aliPay(token, payMode, orderType, demindId, carryWeight, freight, informationFee, vehicleNum,
                remark, paySituation, amount, carrierVerificationCode, isPublic.getValue(), informationFeeState), callBack);
    }

    public void wxPayDeposit(String token, String payMode, String orderType, String demindId, String carryWeight,
                             String vehicleNum, String freight, String informationFee, String remark, String paySituation,
                             String amount, String carrierVerificationCode, TakeOrderParams.IsPublic isPublic,
                             String informationFeeState, CallBack<BaseResponse<WxOrderInfoBean>> callBack) {
        // The device type sits between paySituation and amount, as in wxPayDeposit2, and isPublic
        // must be non-null.
        toSubscribe(apiService.wxPayDeposit(token, payMode, orderType, demindId, carryWeight, vehicleNum, freight,
                informationFee, remark, paySituation, DeviceType.ANDROID, amount, carrierVerificationCode,
                isPublic.getValue(), informationFeeState), callBack);
    }

    public void getInvitationCarList(String token, String demindCarrierId, String page, String pageSize,
                                     CallBack<BaseResponse<List<CarDetailBean>>> callBack) {
        toSubscribe(apiService.getInvitationCarList(token, demindCarrierId, page, pageSize), callBack);
    }

    public void invitationCar(String token, String demindCarrierId, String memberIdList, CallBack<ResponseNoData> callBack) {
        // memberIdList is a single String; joining several ids is left to the caller.
        toSubscribe(apiService.invitationCar(token, demindCarrierId, memberIdList), callBack);
    }

    // ---------------- 运单 ----------------

    public void getMyOrderList(String state, String token, String sortMode, OrderSearchParam param, int page, int pageSize,
                               CallBack<BaseResponse<OrderListBean>> callBack) {
        // state comes first and paging uses ints here. The same non-null rule for param's goods
        // and addresses applies as in carrierOrderList.
        toSubscribe(apiService.getMyOrderList(state, token, sortMode, param.getGoods().getGoodsId(), param.getLoadStarttime(),
                param.getLoadEndtime(), param.getStartAddress().getProviceCode(), param.getStartAddress().getCityCode(),
                param.getEndAddress().getProviceCode(), param.getEndAddress().getCityCode(), page, pageSize), callBack);
    }

    public void getWorkTogetherOrderList(String token, String sortMode, OrderSearchParam param, int page, int pageSize,
                                         String memberIdV, CallBack<BaseResponse<OrderListBean>> callBack) {
        // Calls getWorkTorgetherOrderList as spelled; memberIdV is appended after the paging
        // values.
        toSubscribe(apiService.getWorkTorgetherOrderList(token, sortMode, param.getGoods().getGoodsId(), param.getLoadStarttime(),
                param.getLoadEndtime(), param.getStartAddress().getProviceCode(), param.getStartAddress().getCityCode(),
                param.getEndAddress().getProviceCode(), param.getEndAddress().getCityCode(), page, pageSize, memberIdV), callBack);
    }

    public void getMyOrderDetail(String token, String demindCarrierId, String state, CallBack<BaseResponse<OrderListBean.RowsBean>> callBack) {
        toSubscribe(apiService.getMyOrderDetail(token, demindCarrierId, state), callBack);
    }

    public void updateVehicleNum(String token, String demindCarrierId, String vehicleNum, CallBack<ResponseNoData> callBack) {
        toSubscribe(apiService.updateVehicleNum(token, demindCarrierId, vehicleNum), callBack);
    }

    public void getBillList(String token, String demindCarrierId, String demindId, String demindVehicleId, String memberId,
                            int page, int pageSize, CallBack<BaseResponse<BillListBean>> callBack) {
        // The second getBillList overload, told apart by its four id Strings plus memberId.
        toSubscribe(apiService.getBillList(token, demindCarrierId, demindId, demindVehicleId, memberId, page, pageSize), callBack);
    }

    public void getReceiptAudit(String page, String pageSize, String token, String demindId, String demindCarrierId,
                                String auditState, CallBack<BaseResponse<BillListBean>> callBack) {
        // Reorders the arguments: this wrapper takes paging and token first, while ApiService
        // expects the ids and auditState first and token last.
        toSubscribe(apiService.getReceiptAudit(demindId, demindCarrierId, auditState, page, pageSize, token), callBack);
    }

    public void getReceiptDetail(String token, String receiptId, CallBack<BaseResponse<BillListBean.RowsBean>> callBack) {
        toSubscribe(apiService.getReceiptDetail(token, receiptId), callBack);
    }

    public void getOrderVehiclesList(String token, String demindCarrierId, String page, String pageSize,
                                     CallBack<BaseResponse<CarListBean>> callBack) {
        // Returns a paged CarListBean, while getInviteVehicleList below returns a bare list of its
        // rows.
        toSubscribe(apiService.getOrderVehiclesList(token, demindCarrierId, page, pageSize), callBack);
    }

    public void getInviteVehicleList(String token, String demindCarrierId, String page, String pageSize,
                                     CallBack<BaseResponse<List<CarListBean.RowsBean>>> callBack) {
        toSubscribe(apiService.getInviteVehicleList(token, demindCarrierId, page, pageSize), callBack);
    }

    public void getCarrierVehicleFreight(String token, String demindCarrierId, String page, String pageSize,
                                         CallBack<BaseResponse<FreightDetailVehicleListBean>> callBack) {
        toSubscribe(apiService.getCarrierVehicleFreight(token, demindCarrierId, page, pageSize), callBack);
    }

    public void getFreightDetailsVehicle(String token, String demindCarrierId, String memberId,
                                         CallBack<BaseResponse<List<FreightDetailVehicleBean>>> callBack) {
        // Filters by both demindCarrierId and memberId, and returns a plain list.
        toSubscribe(apiService.getFreightDetailsVehicle(token, demindCarrierId, memberId), callBack);
    }

    public void getMsgCostDetail(String token, String orderId, CallBack<BaseResponse<MsgCostDetail>> callBack) {
        toSubscribe(apiService.getMsgCostDetail(token, orderId), callBack);
    }

    public void getLocationList(String token, String demindCarrierId, CallBack<BaseResponse<CarLocationBean>> callBack) {
        // Fetches locations by demindCarrierId; getSingleLocation below uses a memberId instead.
        toSubscribe(apiService.getLocationList(token, demindCarrierId), callBack);
    }

    public void getSingleLocation(String token, String memberId, CallBack<BaseResponse<VehicleLocateListBean>> callBack) {
        // Keyed by memberId, and returns a VehicleLocateListBean.
        toSubscribe(apiService.getSingleLocation(token, memberId), callBack);
    }

    public void getCarHistoryRoute(String token, String demindVehicleId, CallBack<BaseResponse<List<HistoryLocationBean>>> callBack) {
        // Maps to ApiService.getHistoryRoute, keyed by demindVehicleId.
        toSubscribe(apiService.getHistoryRoute(token, demindVehicleId), callBack);
    }

    // ---------------- 车辆 ----------------

    public void getMyCarList(String accountType, String memberIdM, String token,
                             CallBack<BaseResponse<List<MyCarListBean.CarBean>>> callBack) {
        // accountType is supplied by the caller here, not the fixed ACCOUNT_TYPE used for login
        // and pay passwords.
        toSubscribe(apiService.getMyCarList(accountType, memberIdM, token), callBack);
    }

    public void getSysCarList(String token, int page, int pageSize, CallBack<BaseResponse<MyCarListBean>> callBack) {
        toSubscribe(apiService.getSysCarList(token, page, pageSize), callBack);
    }

    public void getCarDetailSys(String token, String memberId, CallBack<BaseResponse<MyCarListBean.CarBean>> callBack) {
        toSubscribe(apiService.getCarDetailSys(token, memberId), callBack);
    }

    public void addCar(String token, String memberId, CallBack<ResponseNoData> callBack) {
        // addCar identifies the car by memberId, whereas deleteCar uses memberVehicleId.
        toSubscribe(apiService.addCar(token, memberId), callBack);
    }

    public void deleteCar(String token, String memberVehicleId, CallBack<ResponseNoData> callBack) {
        toSubscribe(apiService.deleteCar(token, memberVehicleId), callBack);
    }

    public void agreeOrRefuse(String memberIdM, String sts, String memberVehicleId, String token, CallBack<ResponseNoData> callBack) {
        // sts is forwarded as a String without checks. memberIdM comes first and token last,
        // matching ApiService.
        toSubscribe(apiService.agreeOrRefuse(memberIdM, sts, memberVehicleId, token), callBack);
    }
}
