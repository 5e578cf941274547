/*
 * One instance is made in backend2Module with app id 0, Platform.Android and a placeholder domain,
 * so the host has to set the app id and domain before real requests go out; the platform cannot
 * change afterwards. Web implementations read the access token from it at each call, so a setter's
 * new value reaches the next request without rebuilding anything. Fields are volatile, so each
 * write is seen by other threads, but nothing ties two fields together: a reader running between
 * setAccessToken and setIdentityToken sees the new access token with the old identity token.
 */
package com.privovio.backend2.base.model.manager;

import androidx.annotation.NonNull;

import com.privovio.backend2.base.model.request.AccessToken;
import com.privovio.backend2.base.model.request.IdentityToken;
import com.privovio.backend2.base.model.setting.Platform;
import com.privovio.backend2.base.model.setting.backend.BackendSetting;
import com.privovio.backend2.authorization.model.AuthorizationSettingAdapter;
import com.privovio.backend2.authorization.model.AuthorizationSettingAdapterImpl;
import com.privovio.backend2.brokerdatatransmission.model.BrokerDataTransmissionSettingAdapter;
import com.privovio.backend2.brokerdatatransmission.model.BrokerDataTransmissionSettingAdapterImpl;
import com.privovio.backend2.chat.model.ChatRoomSettingAdapter;
import com.privovio.backend2.chat.model.ChatRoomSettingAdapterImpl;
import com.privovio.backend2.chipk.model.ChipKSettingAdapter;
import com.privovio.backend2.chipk.model.ChipKSettingAdapterImpl;
import com.privovio.backend2.clientconfiguration.model.ClientConfigurationSettingAdapter;
import com.privovio.backend2.clientconfiguration.model.ClientConfigurationSettingAdapterImpl;
import com.privovio.backend2.common.model.CommonSettingAdapter;
import com.privovio.backend2.common.model.CommonSettingAdapterImpl;
import com.privovio.backend2.commonuse.model.CommonUseSettingAdapter;
import com.privovio.backend2.commonuse.model.CommonUseSettingAdapterImpl;
import com.privovio.backend2.crawlsetting.model.CrawlSettingSettingAdapter;
import com.privovio.backend2.crawlsetting.model.CrawlSettingSettingAdapterImpl;
import com.privovio.backend2.crm.model.CrmSettingAdapter;
import com.privovio.backend2.crm.model.CrmSettingAdapterImpl;
import com.privovio.backend2.customgroup.model.CustomGroupSettingAdapter;
import com.privovio.backend2.customgroup.model.CustomGroupSettingAdapterImpl;
import com.privovio.backend2.customgroup2.model.CustomGroup2SettingAdapter;
import com.privovio.backend2.customgroup2.model.CustomGroup2SettingAdapterImpl;
import com.privovio.backend2.emilystock.model.EmilyStockSettingAdapter;
import com.privovio.backend2.emilystock.model.EmilyStockSettingAdapterImpl;
import com.privovio.backend2.forumocean.model.ForumOceanSettingAdapter;
import com.privovio.backend2.forumocean.model.ForumOceanSettingAdapterImpl;
import com.privovio.backend2.imagerecognition.model.ImageRecognitionSettingAdapter;
import com.privovio.backend2.imagerecognition.model.ImageRecognitionSettingAdapterImpl;
import com.privovio.backend2.mobileocean.model.MobileOceanSettingAdapter;
import com.privovio.backend2.mobileocean.model.MobileOceanSettingAdapterImpl;
import com.privovio.backend2.note_extension.model.NoteExtensionSettingAdapter;
import com.privovio.backend2.note_extension.model.NoteExtensionSettingAdapterImpl;
import com.privovio.backend2.ocean.model.OceanSettingAdapter;
import com.privovio.backend2.ocean.model.OceanSettingAdapterImpl;
import com.privovio.backend2.portal.model.PortalSettingAdapter;
import com.privovio.backend2.portal.model.PortalSettingAdapterImpl;
import com.privovio.backend2.productdataprovider.model.ProductDataProviderSettingAdapter;
import com.privovio.backend2.productdataprovider.model.ProductDataProviderSettingAdapterImpl;
import com.privovio.backend2.trial.model.TrialSettingAdapter;
import com.privovio.backend2.trial.model.TrialSettingAdapterImpl;
import com.privovio.backend2.videochannel.model.VideoChannelSettingAdapter;
import com.privovio.backend2.videochannel.model.VideoChannelSettingAdapterImpl;
import com.privovio.backend2.virtualtrading2.model.VirtualTrading2SettingAdapter;
import com.privovio.backend2.virtualtrading2.model.VirtualTrading2SettingAdapterImpl;

/**
 * What every backend2 client shares: the app id, the platform, the member's tokens, and the domain
 * that each service's setting adapter reads at every call (globalDomainUrl, ending with "/").
 * Java, so that callers may use both the property and the get/set form. Tokens live in memory.
 */
public class GlobalBackend2Manager implements BackendSetting {
    /**
     * Starts at whatever the constructor gets (0 from backend2Module); no range is checked, and
     * setAppId stores any int.
     */
    private volatile int appId;
    /**
     * Final, so it is the one setting that cannot change after construction; Platform has only
     * Android, whose code is 2.
     */
    @NonNull private final Platform platform;
    /**
     * Assigned only in the constructor body and in setGlobalDomainUrl, so it is still null while
     * the field initializers below run; getDomainUrl() and getGlobalDomainUrl() both return it.
     */
    @NonNull private volatile String globalDomainUrl;
    /**
     * The default AccessToken("") gives isNotEmpty() false and a bearer header of "Bearer ".
     */
    @NonNull private volatile AccessToken accessToken = new AccessToken();
    /**
     * The default IdentityToken("") has no claims to read, so memberGuid and memberId are "" and
     * isNewUser is false.
     */
    @NonNull private volatile IdentityToken identityToken = new IdentityToken();
    /**
     * Empty until the host stores one; nothing in this class reads or checks it.
     */
    @NonNull private volatile String refreshToken = "";
    /**
     * The adapters are built in these initializers, which run after the superclass constructor and
     * before the constructor body, so this is handed out while appId is 0 and globalDomainUrl is
     * null. An adapter constructor that read them would get those values, not the constructor
     * arguments. Each adapter lives as long as the manager and is never replaced.
     */
    @NonNull private final AuthorizationSettingAdapter authorizationSettingAdapter = new AuthorizationSettingAdapterImpl(this);
    @NonNull private final BrokerDataTransmissionSettingAdapter brokerDataTransmissionSettingAdapter = new BrokerDataTransmissionSettingAdapterImpl(this);
    @NonNull private final ChatRoomSettingAdapter chatRoomSettingAdapter = new ChatRoomSettingAdapterImpl(this);
    @NonNull private final ChipKSettingAdapter chipKSettingAdapter = new ChipKSettingAdapterImpl(this);
    @NonNull private final ClientConfigurationSettingAdapter clientConfigurationSettingAdapter = new ClientConfigurationSettingAdapterImpl(this);
    @NonNull private final CommonSettingAdapter commonSettingAdapter = new CommonSettingAdapterImpl(this);
    @NonNull private final CommonUseSettingAdapter commonUseSettingAdapter = new CommonUseSettingAdapterImpl(this);
    /**
     * Built without this manager, as are the image recognition and video channel adapters, so
     * nothing here passes them the domain or the tokens.
     */
    @NonNull private final CrawlSettingSettingAdapter crawlSettingSettingAdapter = new CrawlSettingSettingAdapterImpl();
    @NonNull private final CrmSettingAdapter crmSettingAdapter = new CrmSettingAdapterImpl(this);
    @NonNull private final CustomGroupSettingAdapter customGroupSettingAdapter = new CustomGroupSettingAdapterImpl(this);
    @NonNull private final CustomGroup2SettingAdapter customGroup2SettingAdapter = new CustomGroup2SettingAdapterImpl(this);
    @NonNull private final EmilyStockSettingAdapter emilyStockSettingAdapter = new EmilyStockSettingAdapterImpl(this);
    @NonNull private final ForumOceanSettingAdapter forumOceanSettingAdapter = new ForumOceanSettingAdapterImpl(this);
    @NonNull private final ImageRecognitionSettingAdapter imageRecognitionSettingAdapter = new ImageRecognitionSettingAdapterImpl();
    @NonNull private final MobileOceanSettingAdapter mobileOceanSettingAdapter = new MobileOceanSettingAdapterImpl(this);
    @NonNull private final NoteExtensionSettingAdapter noteExtensionSettingAdapter = new NoteExtensionSettingAdapterImpl(this);
    @NonNull private final OceanSettingAdapter oceanSettingAdapter = new OceanSettingAdapterImpl(this);
    @NonNull private final PortalSettingAdapter portalSettingAdapter = new PortalSettingAdapterImpl(this);
    @NonNull private final ProductDataProviderSettingAdapter productDataProviderSettingAdapter = new ProductDataProviderSettingAdapterImpl(this);
    @NonNull private final TrialSettingAdapter trialSettingAdapter = new TrialSettingAdapterImpl(this);
    @NonNull private final VideoChannelSettingAdapter videoChannelSettingAdapter = new VideoChannelSettingAdapterImpl();
    @NonNull private final VirtualTrading2SettingAdapter virtualTrading2SettingAdapter = new VirtualTrading2SettingAdapterImpl(this);

    public GlobalBackend2Manager(int appId, @NonNull Platform platform, @NonNull String globalDomainUrl) {
        this.appId = appId;
        this.platform = platform;
        this.globalDomainUrl = globalDomainUrl;
    }

    /**
     * Implements BackendSetting by returning the same field as getGlobalDomainUrl(), so
     * setGlobalDomainUrl changes both at once.
     */
    @NonNull
    @Override
    public String getDomainUrl() {
        return globalDomainUrl;
    }

    public int getAppId() {
        return appId;
    }

    /**
     * One volatile write; later readers on any thread see the new id.
     */
    public void setAppId(int appId) {
        this.appId = appId;
    }

    @NonNull
    public Platform getPlatform() {
        return platform;
    }

    @NonNull
    public String getGlobalDomainUrl() {
        return globalDomainUrl;
    }

    /**
     * Stored as given; the trailing "/" that BackendSetting expects of the domain is neither added
     * nor checked here.
     */
    public void setGlobalDomainUrl(@NonNull String globalDomainUrl) {
        this.globalDomainUrl = globalDomainUrl;
    }

    /**
     * Kotlin code reads this as manager.accessToken, as the web implementations do when they build
     * each request's bearer header.
     */
    @NonNull
    public AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * Replaces the reference in one write: after AccessToken("abc") is set here, the next request
     * sends "Bearer abc", while requests already sent keep their old header.
     */
    public void setAccessToken(@NonNull AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    @NonNull
    public IdentityToken getIdentityToken() {
        return identityToken;
    }

    /**
     * The claims were parsed when the IdentityToken was constructed, so this is a plain reference
     * write and the new token's getters return stored values.
     */
    public void setIdentityToken(@NonNull IdentityToken identityToken) {
        this.identityToken = identityToken;
    }

    @NonNull
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Stored as given, "" included.
     */
    public void setRefreshToken(@NonNull String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * This and the adapter getters below return the same instance on every call, the one made when
     * the manager was constructed.
     */
    @NonNull
    public AuthorizationSettingAdapter getAuthorizationSettingAdapter() {
        return authorizationSettingAdapter;
    }

    @NonNull
    public BrokerDataTransmissionSettingAdapter getBrokerDataTransmissionSettingAdapter() {
        return brokerDataTransmissionSettingAdapter;
    }

    @NonNull
    public ChatRoomSettingAdapter getChatRoomSettingAdapter() {
        return chatRoomSettingAdapter;
    }

    @NonNull
    public ChipKSettingAdapter getChipKSettingAdapter() {
        return chipKSettingAdapter;
    }

    @NonNull
    public ClientConfigurationSettingAdapter getClientConfigurationSettingAdapter() {
        return clientConfigurationSettingAdapter;
    }

    @NonNull
    public CommonSettingAdapter getCommonSettingAdapter() {
        return commonSettingAdapter;
    }

    @NonNull
    public CommonUseSettingAdapter getCommonUseSettingAdapter() {
        return commonUseSettingAdapter;
    }

    @NonNull
    public CrawlSettingSettingAdapter getCrawlSettingSettingAdapter() {
        return crawlSettingSettingAdapter;
    }

    @NonNull
    public CrmSettingAdapter getCrmSettingAdapter() {
        return crmSettingAdapter;
    }

    @NonNull
    public CustomGroupSettingAdapter getCustomGroupSettingAdapter() {
        return customGroupSettingAdapter;
    }

    @NonNull
    public CustomGroup2SettingAdapter getCustomGroup2SettingAdapter() {
        return customGroup2SettingAdapter;
    }

    @NonNull
    public EmilyStockSettingAdapter getEmilyStockSettingAdapter() {
        return emilyStockSettingAdapter;
    }

    @NonNull
    public ForumOceanSettingAdapter getForumOceanSettingAdapter() {
        return forumOceanSettingAdapter;
    }

    @NonNull
    public ImageRecognitionSettingAdapter getImageRecognitionSettingAdapter() {
        return imageRecognitionSettingAdapter;
    }

    @NonNull
    public MobileOceanSettingAdapter getMobileOceanSettingAdapter() {
        return mobileOceanSettingAdapter;
    }

    @NonNull
    public NoteExtensionSettingAdapter getNoteExtensionSettingAdapter() {
        return noteExtensionSettingAdapter;
    }

    @NonNull
    public OceanSettingAdapter getOceanSettingAdapter() {
        return oceanSettingAdapter;
    }

    @NonNull
    public PortalSettingAdapter getPortalSettingAdapter() {
        return portalSettingAdapter;
    }

    @NonNull
    public ProductDataProviderSettingAdapter getProductDataProviderSettingAdapter() {
        return productDataProviderSettingAdapter;
    }

    @NonNull
    public TrialSettingAdapter getTrialSettingAdapter() {
        return trialSettingAdapter;
    }

    @NonNull
    public VideoChannelSettingAdapter getVideoChannelSettingAdapter() {
        return videoChannelSettingAdapter;
    }

    @NonNull
    public VirtualTrading2SettingAdapter getVirtualTrading2SettingAdapter() {
        return virtualTrading2SettingAdapter;
    }
}
