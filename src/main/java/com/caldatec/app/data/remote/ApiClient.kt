/*
 * Wraps the Retrofit `ApiService` interface in one client object. Its methods turn app-level
 * arguments into HTTP calls and return RxJava 1 Observables of the parsed response models.
 * Building an instance runs the init block, which creates an OkHttp client and a Retrofit instance
 * against `baseUrl`, then the `ApiService` proxy that every public method delegates to. Most
 * methods put "caldatec#" in front of the caller's token before passing it on. Several build Gson
 * `JsonObject` request bodies or fill in fixed values such as "approved" or "Remove". No request
 * is sent until a returned Observable is subscribed.
 */
package com.caldatec.app.data.remote

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caldatec.app.model.BlogPojo
import com.caldatec.app.model.BusinessCategoryPojo
import com.caldatec.app.model.BusinessSubCategoryPojo
import com.caldatec.app.model.ChangePasswordResponse
import com.caldatec.app.model.CreateCollectionPojo
import com.caldatec.app.model.CreateInventory
import com.caldatec.app.model.CreateProjectPojo
import com.caldatec.app.model.DeleteCollectionPojo
import com.caldatec.app.model.DeleteInventory
import com.caldatec.app.model.DeleteProjectPojo
import com.caldatec.app.model.FilterPojo
import com.caldatec.app.model.MaterialsListResponse
import com.caldatec.app.model.Project
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.model.PublicBusinessDistanceFilterPojo
import com.caldatec.app.model.PublicBusinessOtherFilterPojo
import com.caldatec.app.model.ReadCollectionPojo
import com.caldatec.app.model.ReadCountryResponse
import com.caldatec.app.model.ReadInventory
import com.caldatec.app.model.ReadInventoryCategory
import com.caldatec.app.model.ReadInventorySubcategory
import com.caldatec.app.model.ReadProjectsPojo
import com.caldatec.app.model.SearchUserPojo
import com.caldatec.app.model.UpdateInventory
import com.caldatec.app.model.UploadImagePojo
import com.caldatec.app.model.UserIndividualResponse
import com.caldatec.app.model.UserModel
import com.caldatec.app.model.UserRatingResponse
import com.caldatec.app.model.UserResponsePojo
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import java.util.concurrent.TimeUnit

/**
 * Each instance builds its own `OkHttpClient`, with its own connection pool, and its own Retrofit
 * proxy, so every construction repeats that setup.
 */
class ApiClient {

    /**
     * The getter reads the system property again on every access, but `initRetrofit` reads it once
     * per instance. Changing the property later does not redirect a client that already exists.
     */
    companion object {
        // -Dcaldatec.api.url points the app at another server (the stand-in in stubs/server)
        val baseUrl: String get() = System.getProperty("caldatec.api.url", ApiConstant.BASE_URL)
    }

    /**
     * Assigned by the init block while the constructor runs, so it is already set whenever a
     * public method is called.
     */
    private lateinit var apiService: ApiService

    init {
        // Retrofit must be built first because `initServices` needs it to create the proxy.
        initServices(initRetrofit())
    }

    private fun initRetrofit():Retrofit{
        val loggingInterceptor = HttpLoggingInterceptor()
        // At BODY level the request and response lines, headers and full bodies of every call are
        // logged, including the multipart payloads sent by `uploadImage`.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // Connect and read each wait up to one minute. With retry on connection failure, OkHttp
        // may try again on a connectivity error before the Observable ever reports it.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
        // Added as an application interceptor, so it logs each call once, as it was before any
        // network interceptor ran.
        httpClient.addInterceptor(loggingInterceptor)
        // A network interceptor runs for each actual network request, including redirects and
        // retries. Any change it makes to a request does not appear in the logged request above.
        httpClient.networkInterceptors().add(ApiClientNetworkInterceptor)
        // Retrofit rejects a base URL whose path does not end in "/" with an
        // `IllegalArgumentException`, which would make constructing `ApiClient` fail.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()
    }

    private fun initServices(retrofit: Retrofit){
        // Retrofit returns a proxy and checks each interface method's annotations when that method
        // is first invoked, so a malformed declaration fails only at its first call.
        apiService = retrofit.create(ApiService::class.java)
    }

    fun readCountry(userToken:String): Observable<ReadCountryResponse> {
        // Builds the body {"details":{"status":"approved"},"offset":"0"}. The offset is sent as
        // the string "0", so this method always asks for the first page.
        val jsonObject = JsonObject()
        val detailsObject = JsonObject()
        detailsObject.addProperty("status","approved")
        jsonObject.add("details",detailsObject)
        jsonObject.addProperty("offset", "0")
        return apiService.readCountry("caldatec#$userToken", jsonObject)
    }

    /**
     * Takes no token. The nullable values are passed through as given, so any of them may go out
     * as null.
     */
    fun registerBusiness(
        email: String,
        password: String?,
        userGid: String?,
        userFid: String?,
        userName: String?,
        userDp: String?

    ): Observable<UserResponsePojo> {
        return apiService.registerBusiness(
            email,
            password,
            userGid,
            userFid,
            userName,
            userDp
        )
    }

    fun updateUserDetails(
        userPojo: UserModel,
        userToken: String
    ): Observable<UserResponsePojo> {
        // Assembles the whole profile as one JSON body. Every key below is set on each call, not
        // only the fields the user changed.
        val jsonObject = JsonObject()
        val array = JsonArray()
        val dealsIn = userPojo.dealsIn

        // "deals_in" is always present: the array stays empty when `dealsIn` is null or empty, and
        // otherwise holds each entry in list order.
        if(dealsIn!=null && dealsIn.isNotEmpty()){
            for(p in dealsIn){
                array.add(p)
            }
        }

        jsonObject.add("deals_in",array)
        jsonObject.addProperty("user_email",userPojo.userEmail)
        jsonObject.addProperty("user_type",userPojo.userType)
        jsonObject.addProperty("user_name",userPojo.username)
        jsonObject.addProperty("business_name_english", userPojo.businessNameEnglish)
        jsonObject.addProperty("business_description_english", userPojo.businessDescriptionEnglish)
        jsonObject.addProperty("business_email", userPojo.businessEmail)
        jsonObject.addProperty("business_name_arabic", userPojo.businessNameArabic)
        jsonObject.addProperty("business_description_arabic", userPojo.businessDescriptionArabic)
        // Only the `_id` of the chosen category and subcategory objects is sent, not the objects
        // themselves.
        jsonObject.addProperty("business_category", userPojo.businessCategory._id)
        jsonObject.addProperty("business_subcategory", userPojo.businessSubCategory._id)
        jsonObject.addProperty("address", userPojo.address)
        jsonObject.addProperty("address_ar", userPojo.addressAr)
        jsonObject.addProperty("business_city", userPojo.businessCity)
        jsonObject.addProperty("user_phone", userPojo.phoneNumber)
        jsonObject.addProperty("web_link", userPojo.webLink)
        jsonObject.addProperty("fb_link", userPojo.fbLink)
        jsonObject.addProperty("instagram_link", userPojo.instagramLink)
        jsonObject.addProperty("youtube_link", userPojo.youtubeLink)
        jsonObject.addProperty("twitter_link", userPojo.twitterLink)
        jsonObject.addProperty("business_hours", userPojo.businessHours)
        jsonObject.addProperty("leisure_hours", userPojo.leisureHours)
        jsonObject.addProperty("logo", userPojo.logo)
        jsonObject.addProperty("cover_image", userPojo.coverImage)
        jsonObject.addProperty("location_lat", userPojo.locationLat)
        jsonObject.addProperty("location_long", userPojo.locationLong)
        jsonObject.addProperty("user_country", userPojo.userCountry)
        jsonObject.addProperty("user_public_name", userPojo.userPublicName)
        jsonObject.addProperty("user_dp", userPojo.userDp)
        return apiService.updateUserDetails("caldatec#$userToken", jsonObject)
    }

    fun updateBusinessUserCreationTime(
        userToken: String,
        userEmail: String,
        businessUserSince: String
    ): Observable<UserResponsePojo> {
        // Sends the email and the "business user since" value alongside the prefixed token,
        // without building a JSON body.
        return apiService.updateBusinessUserCreationTime(
            "caldatec#$userToken",
            userEmail,
            businessUserSince
        )
    }

    /**
     * Like `changePassword` below, this takes no token, so it can be called before the user has
     * signed in.
     */
    fun forgotPassword(userEmail: String, userLang:String): Observable<ChangePasswordResponse> {
        return apiService.forgotPassword(userEmail,userLang)
    }

    fun changePassword(
        userOid: String,
        password: String
    ): Observable<ChangePasswordResponse> {
        return apiService.changePassword(userOid, password)
    }

    fun searchUserName(
        userToken: String,
        userName:String
    ): Observable<SearchUserPojo>{
        // Looks up a business user name with the prefixed token.
        return apiService.searchBusinessUserName("caldatec#$userToken", userName)
    }

    fun updateUserFcm(
        userToken: String,
        userEmail: String,
        userFcm: String
    ): Observable<UserResponsePojo> {
        // Sends the device's FCM registration value for the given email.
        return apiService.updateUserFcm(
            "caldatec#$userToken",
            userEmail,
            userFcm
        )
    }

    fun readBusinessByOid(
        userOid:String,
        userToken: String
    ): Observable<UserIndividualResponse> {
        // Looks up by oid and prefixes the token, unlike `readBusinessById`, which passes the
        // token unchanged.
        return apiService.readBusinessByOid(
            "caldatec#$userToken",
            userOid
        )
    }

    fun readBusinessCategories(
        userToken: String
    ): Observable<BusinessCategoryPojo> {
        // The status argument is fixed to "approved", so callers cannot request categories in any
        // other state. The same fixed filter is used by `readCollections`,
        // `readInventoryCategories` and `readProjectsByUser`.
        return apiService.readBusinessCategories("caldatec#$userToken","approved")
    }

    fun readBusinessSubCategories(
        categoryOid: String,
        userToken: String
    ): Observable<BusinessSubCategoryPojo> {
        return apiService.readBusinessSubcategory("caldatec#$userToken",categoryOid)
    }

    /**
     * The caller builds the filter body. The distance variant below takes the same kind of body
     * but parses into a different response model.
     */
    fun readFilteredBusinesses(
        jsonObject: JsonObject,
        userToken:String
    ): Observable<PublicBusinessOtherFilterPojo> {
        return apiService.readFilteredBusiness("caldatec#$userToken",jsonObject)
    }

    fun readDistFilteredBusinesses(
        jsonObject: JsonObject,
        userToken: String
    ): Observable<PublicBusinessDistanceFilterPojo> {
        return apiService.readDistanceFilteredBusiness("caldatec#$userToken",jsonObject)
    }

    fun updateBusinessRating(
        jsonObject: JsonObject,
        userToken: String
    ): Observable<UserRatingResponse> {
        // The rating body is built entirely by the caller and forwarded as is.
        return apiService.updateBusinessRating("caldatec#$userToken",jsonObject)
    }

    fun createCollection(
        collectionName: String,
        collectionDescription: String,
        collectionType: String,
        createdBy: String,
        userToken: String
    ): Observable<CreateCollectionPojo> {
        // Arguments are passed in declaration order, and `createdBy` identifies the owner of the
        // new collection.
        return apiService.createCollection(
            "caldatec#$userToken",
            collectionName,
            collectionDescription,
            collectionType,
            createdBy
        )
    }

    fun readCollections(
        createdBy: String,
        userToken: String
    ): Observable<ReadCollectionPojo>{
        return apiService.readCollection("caldatec#$userToken",createdBy,"approved")
    }

    fun readBusinessById(
        userId: String,
        userToken: String
    ): Observable<UserResponsePojo> {
        // Passes `userToken` exactly as received, without the "caldatec#" prefix, so the caller
        // supplies the complete value that is sent.
        return apiService.readBusinessById(
            userToken,
            userId
        )
    }

    fun readMaterialList(userToken:String,requestBody: JsonObject): Observable<MaterialsListResponse>{
        // Like `readBusinessById`, forwards the token unchanged together with the caller's JSON
        // body.
        return apiService.readMaterialList(userToken,requestBody)
    }

    fun updateCollection(
        collectionId: String,
        createdBy: String,
        collectionName: String,
        collectionDesc: String,
        collectionType: String,
        userToken: String
    ): Observable<ReadCollectionPojo> {
        // Sends every collection field together with the collection id and owner.
        return apiService.updateCollection(
            "caldatec#$userToken",
            collectionId,
            createdBy,
            collectionName,
            collectionDesc,
            collectionType
        )
    }

    fun updateInventoryInCollection(
        collectionId: String,
        createdBy: String,
        itemId: String,
        optype: String,
        userToken: String
    ): Observable<CreateCollectionPojo> {
        // `optype` is forwarded untouched and selects what the call does with `itemId` in the
        // collection.
        return apiService.updateInventoryInCollection(
            "caldatec#$userToken",
            collectionId,
            createdBy,
            itemId,
            optype
        )
    }

    fun deleteCollection(
        collectionId: String,
        createdBy: String,
        userToken: String
    ): Observable<DeleteCollectionPojo> {
        // Identifies the collection by id together with its creator.
        return apiService.deleteCollection(
            "caldatec#$userToken",
            collectionId,
            createdBy
        )
    }

    fun readInventoryCategories(
        userToken: String
    ): Observable<ReadInventoryCategory> {
        return apiService.readInventoryCategories("caldatec#$userToken","approved")
    }

    fun readInventorySubcategories(
        categoryOid: String,
        userToken: String
    ): Observable<ReadInventorySubcategory> {
        // Subcategories are requested for one category oid.
        return apiService.readInventorySubcategories("caldatec#$userToken",categoryOid)
    }

    fun createInventory(
        jsonObject: JsonObject,
        userToken: String
    ): Observable<CreateInventory> {
        return apiService.createInventory("caldatec#$userToken",jsonObject)
    }

    fun updateInventoryImages(
        itemId: String,
        createdBy: String,
        itemImage: String,
        optype: String,
        userToken: String
    ): Observable<CreateInventory> {
        // Like `updateInventoryInCollection`, the caller's `optype` decides how `itemImage` is
        // applied to the item.
        return apiService.updateInventoryImages("caldatec#$userToken",itemId,createdBy,itemImage,optype)
    }

    fun removeMentionedUserInInventory(
        userToken: String,
        itemId: String,
        createdBy: String,
        userOid: String
    ): Observable<CreateInventory> {
        // The operation type is fixed to "Remove", so this method can only take the mentioned user
        // off the item.
        return apiService.removeMentionedUserInInventory("caldatec#$userToken",itemId,createdBy,userOid,"Remove")
    }

    fun removeInventoryTag(
        userToken: String,
        itemId: String,
        createdBy: String,
        tag: String
    ): Observable<CreateInventory> {
        // Also fixed to "Remove"; it removes a single tag string from the item.
        return apiService.removeInventoryTag("caldatec#$userToken",itemId,createdBy,tag,"Remove")
    }

    fun updateInventory(
        inventory: ProjectInventory,
        createdBy: String,
        itemImage: String,
        optype: String,
        userToken: String,
        mentionedUsers: String?

    ): Observable<CreateInventory> {
        // Every editable field of the item is sent on each update, taken from the `inventory`
        // object except `createdBy`, `itemImage`, `mentionedUsers` and `optype`.
        return apiService.updateInventory("caldatec#$userToken",
            inventory.itemId,
            inventory.itemName,
            inventory.item_description,
            inventory.itemNameAr,
            inventory.item_description_ar,
            inventory.itemType,
            createdBy ,
            inventory.itemCategory,
            inventory.itemSubcategory,
            inventory.itemSpace,
            inventory.itemBrand,
            inventory.itemCost,
            itemImage,
            TextUtils.join(",", inventory.itemTags),
            mentionedUsers,
            inventory.itemVisibility,
            optype
        )
    }

    fun deleteInventory(
        itemId: String,
        createdBy: String,
        userToken: String
    ): Observable<DeleteInventory> {
        // Deletion is keyed by item id together with its creator.
        return apiService.deleteInventory("caldatec#$userToken",itemId,createdBy)
    }

    fun readPublicInventory(
        requestBody:JsonObject,
        userToken: String
    ): Observable<ReadInventory> {
        // The query body is built by the caller and forwarded unchanged.
        return apiService.readPublicInventory("caldatec#$userToken", requestBody)
    }

    fun readInventoryById(
        itemId: String,
        userToken: String
    ): Observable<ReadInventory> {
        // Fetches a single item by id but reuses the same `ReadInventory` model as the list query.
        return apiService.readInventoryById("caldatec#$userToken",itemId)
    }

    fun createProject(
        projectName: String,
        projectDesc: String,
        projectNameAr: String,
        projectDescAr: String,
        projectType: String,
        createdBy: String,
        userToken: String
    ): Observable<CreateProjectPojo> {
        // English and Arabic names and descriptions travel as separate arguments.
        return apiService.createProject(
            "caldatec#$userToken",
            projectName,
            projectDesc,
            projectNameAr,
            projectDescAr,
            projectType,
            createdBy
        )
    }

    fun readProjectsByUser(
        createdBy: String,
        userToken: String
    ): Observable<ReadProjectsPojo> {
        return apiService.readProjectByUser("caldatec#$userToken",createdBy,"approved")
    }

    fun updateProject(
        projectId: String,
        optype: String?,
        items: String?,
        createdBy: String,
        project: Project?,
        userToken: String
    ): Observable<CreateProjectPojo> {
        // When `project` is null, the name, description and type arguments are all null and only
        // `projectId`, `optype`, `items` and `createdBy` carry values.
        return apiService.updateProject("caldatec#$userToken",
            projectId,
            optype,
            items,
            createdBy,
            project?.projectName,
            project?.projectDescription,
            project?.projectNameAr,
            project?.projectDescriptionAr,
            project?.projectType
        )
    }

    fun readProject(
        userToken: String,
        jsonObject:JsonObject
    ): Observable<ReadProjectsPojo> {
        // Note the reversed parameter order compared with most methods: the token comes first
        // here.
        return apiService.readProject("caldatec#$userToken",jsonObject)
    }

    fun deleteProject(
        projectId: String,
        createdBy: String,
        userToken: String
    ): Observable<DeleteProjectPojo> {
        // Deletion is keyed by project id together with its creator.
        return apiService.deleteProject("caldatec#$userToken",projectId,createdBy)
    }

    fun readBusinessFilters(
        jsonObject: JsonObject,
        userToken: String
    ): Observable<FilterPojo> {
        // The business and inventory filter reads share `FilterPojo` as their response model and
        // differ only in the endpoint.
        return apiService.readBusinessFilters("caldatec#$userToken",jsonObject)
    }

    fun readInventoryFilters(
        jsonObject: JsonObject,
        userToken: String
    ): Observable<FilterPojo> {
        return apiService.readInventoryFilters("caldatec#$userToken",jsonObject)
    }

    fun readBlogAll(jsonObject: JsonObject, userToken: String): Observable<BlogPojo> {
        // Blog posts are read with a caller-built query body.
        return apiService.readBlogAll("caldatec#$userToken",jsonObject)
    }

    fun updateUserInteraction(
        itemId: String,
        attribute: String,
        optype: String,
        userToken: String,
        userId: String
    ): Observable<UpdateInventory> {
        // Records one interaction on an item: `attribute` names what is affected and `optype` says
        // how. Both are forwarded unchanged.
        return apiService.updateUserInteraction("caldatec#$userToken", itemId, attribute, optype, userId)
    }

    fun updateComment(jsonObject: JsonObject, userToken:String): Observable<UpdateInventory> {
        // Comment changes are described entirely by the caller's JSON body.
        return apiService.updateComment("caldatec#$userToken",jsonObject)
    }

    fun uploadImage(file: MultipartBody.Part, userToken: String): Observable<UploadImagePojo> {
        // The caller must build the multipart part, including its form field name, content type
        // and file body.
        return apiService.uploadImage("caldatec#$userToken", file)
    }

    fun pushNotification(
        userToken: String,
        fcmToken: String,
        notifTodo: String,
        title: String?,
        message: String?,
        image: String?,
        thumbnail: String?,
        link: String?
    ): Observable<Any> {
       // The response is typed as `Any`, so subscribers get whatever Gson produces for the body,
       // with no specific model.
       return apiService.pushNotification("caldatec#$userToken",fcmToken,notifTodo,title,message,image,thumbnail,link)
    }

    fun sendMail(email: String,
                 username: String,
                 subjectBody: String,
                 type: String,
                 _id: String,
                 userLang: String
    ): Observable<Any> {
       // Takes no token and, like `pushNotification`, returns an untyped response.
       return apiService.sendMail(email,username,subjectBody,type,_id,userLang)
    }
}
