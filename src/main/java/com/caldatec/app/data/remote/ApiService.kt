/*
 * Declares the app's remote HTTP API as a Retrofit interface: every method is a POST that returns
 * an RxJava 1 Observable of the parsed response type. Requests are encoded in one of three ways.
 * Form-urlencoded methods send named fields, JSON methods send a Gson JsonObject body, and
 * uploadImage sends a multipart part. Most calls carry a caller-supplied token in the
 * AUTHORIZATION header, but registerBusiness, forgotPassword, changePassword and sendMail send
 * none. pushNotification and sendMail declare Observable<Any>, so their responses are not mapped
 * to a model class.
 */
package com.caldatec.app.data.remote

import com.google.gson.JsonObject
import com.caldatec.app.data.remote.ApiConstant.ATTRIBUTE
import com.caldatec.app.data.remote.ApiConstant.AUTHORIZATION
import com.caldatec.app.data.remote.ApiConstant.BUSINESS_CATEGORY_OID
import com.caldatec.app.data.remote.ApiConstant.BUSINESS_USER_SINCE
import com.caldatec.app.data.remote.ApiConstant.CHANGE_PASSWORD
import com.caldatec.app.data.remote.ApiConstant.COLLECTION_DESCRIPTION
import com.caldatec.app.data.remote.ApiConstant.COLLECTION_ID
import com.caldatec.app.data.remote.ApiConstant.COLLECTION_NAME
import com.caldatec.app.data.remote.ApiConstant.COLLECTION_TYPE
import com.caldatec.app.data.remote.ApiConstant.CREATED_BY
import com.caldatec.app.data.remote.ApiConstant.CREATE_COLLECTION
import com.caldatec.app.data.remote.ApiConstant.CREATE_INVENTORY
import com.caldatec.app.data.remote.ApiConstant.CREATE_PROJECT
import com.caldatec.app.data.remote.ApiConstant.DELETE_COLLECTION
import com.caldatec.app.data.remote.ApiConstant.DELETE_INVENTORY
import com.caldatec.app.data.remote.ApiConstant.DELETE_PROJECT
import com.caldatec.app.data.remote.ApiConstant.EMAIL
import com.caldatec.app.data.remote.ApiConstant.FCM_TOKEN
import com.caldatec.app.data.remote.ApiConstant.FORGOT_PASSWORD
import com.caldatec.app.data.remote.ApiConstant.ID
import com.caldatec.app.data.remote.ApiConstant.INVENTORY_CATEGORY_OID
import com.caldatec.app.data.remote.ApiConstant.ITEMS
import com.caldatec.app.data.remote.ApiConstant.ITEM_BRAND
import com.caldatec.app.data.remote.ApiConstant.ITEM_CATEGORY
import com.caldatec.app.data.remote.ApiConstant.ITEM_COST
import com.caldatec.app.data.remote.ApiConstant.ITEM_DESCRIPTION
import com.caldatec.app.data.remote.ApiConstant.ITEM_DESCRIPTION_AR
import com.caldatec.app.data.remote.ApiConstant.ITEM_ID
import com.caldatec.app.data.remote.ApiConstant.ITEM_IMG
import com.caldatec.app.data.remote.ApiConstant.ITEM_MENTIONS
import com.caldatec.app.data.remote.ApiConstant.ITEM_NAME
import com.caldatec.app.data.remote.ApiConstant.ITEM_NAME_AR
import com.caldatec.app.data.remote.ApiConstant.ITEM_SPACE
import com.caldatec.app.data.remote.ApiConstant.ITEM_SUBCATEGORY
import com.caldatec.app.data.remote.ApiConstant.ITEM_TAGS
import com.caldatec.app.data.remote.ApiConstant.ITEM_TYPE
import com.caldatec.app.data.remote.ApiConstant.ITEM_VISIBILITY
import com.caldatec.app.data.remote.ApiConstant.NOTIF_IMG
import com.caldatec.app.data.remote.ApiConstant.NOTIF_LINK
import com.caldatec.app.data.remote.ApiConstant.NOTIF_MSG
import com.caldatec.app.data.remote.ApiConstant.NOTIF_THUMBNAIL
import com.caldatec.app.data.remote.ApiConstant.NOTIF_TITLE
import com.caldatec.app.data.remote.ApiConstant.NOTIF_TODO
import com.caldatec.app.data.remote.ApiConstant.OPTYPE
import com.caldatec.app.data.remote.ApiConstant.PROJECT_DESCRIPTION
import com.caldatec.app.data.remote.ApiConstant.PROJECT_DESCRIPTION_AR
import com.caldatec.app.data.remote.ApiConstant.PROJECT_ID
import com.caldatec.app.data.remote.ApiConstant.PROJECT_NAME
import com.caldatec.app.data.remote.ApiConstant.PROJECT_NAME_AR
import com.caldatec.app.data.remote.ApiConstant.PROJECT_TYPE
import com.caldatec.app.data.remote.ApiConstant.PUSH_NOTIFICATION
import com.caldatec.app.data.remote.ApiConstant.READ_BLOG_ALL
import com.caldatec.app.data.remote.ApiConstant.READ_BUSINESS_ALL
import com.caldatec.app.data.remote.ApiConstant.READ_BUSINESS_BY_ID
import com.caldatec.app.data.remote.ApiConstant.READ_BUSINESS_BY_OID
import com.caldatec.app.data.remote.ApiConstant.READ_BUSINESS_CATEGORIES
import com.caldatec.app.data.remote.ApiConstant.READ_BUSINESS_FILTERS
import com.caldatec.app.data.remote.ApiConstant.READ_BUSINESS_SUB_CATEGORIES
import com.caldatec.app.data.remote.ApiConstant.READ_COLLECTION
import com.caldatec.app.data.remote.ApiConstant.READ_COUNTRY
import com.caldatec.app.data.remote.ApiConstant.READ_INVENTORY_ALL
import com.caldatec.app.data.remote.ApiConstant.READ_INVENTORY_BY_ID
import com.caldatec.app.data.remote.ApiConstant.READ_INVENTORY_CATEGORIES
import com.caldatec.app.data.remote.ApiConstant.READ_INVENTORY_FILTERS
import com.caldatec.app.data.remote.ApiConstant.READ_INVENTORY_SUBCATEGORIES
import com.caldatec.app.data.remote.ApiConstant.READ_MATERIAL_LIST
import com.caldatec.app.data.remote.ApiConstant.READ_PROJECTS_BY_USER
import com.caldatec.app.data.remote.ApiConstant.READ_PROJECT_ALL
import com.caldatec.app.data.remote.ApiConstant.REGISTER_BUSINESS
import com.caldatec.app.data.remote.ApiConstant.SEARCH_BUSINESS_USER_NAME
import com.caldatec.app.data.remote.ApiConstant.SEND_MAIL
import com.caldatec.app.data.remote.ApiConstant.STATUS
import com.caldatec.app.data.remote.ApiConstant.SUBJECT_BODY
import com.caldatec.app.data.remote.ApiConstant.TYPE
import com.caldatec.app.data.remote.ApiConstant.UPDATE_BUSINESS_PUBLIC
import com.caldatec.app.data.remote.ApiConstant.UPDATE_COLLECTION
import com.caldatec.app.data.remote.ApiConstant.UPDATE_INVENTORY
import com.caldatec.app.data.remote.ApiConstant.UPDATE_INVENTORY_PUBLIC
import com.caldatec.app.data.remote.ApiConstant.UPDATE_PROJECT
import com.caldatec.app.data.remote.ApiConstant.UPDATE_USER
import com.caldatec.app.data.remote.ApiConstant.UPLOAD_IMAGE
import com.caldatec.app.data.remote.ApiConstant.USERNAME
import com.caldatec.app.data.remote.ApiConstant.USER_DP
import com.caldatec.app.data.remote.ApiConstant.USER_EMAIL
import com.caldatec.app.data.remote.ApiConstant.USER_FCM
import com.caldatec.app.data.remote.ApiConstant.USER_FID
import com.caldatec.app.data.remote.ApiConstant.USER_GID
import com.caldatec.app.data.remote.ApiConstant.USER_ID
import com.caldatec.app.data.remote.ApiConstant.USER_LANG
import com.caldatec.app.data.remote.ApiConstant.USER_OID
import com.caldatec.app.data.remote.ApiConstant.USER_PASSWORD
import com.caldatec.app.data.remote.ApiConstant.USER_PUBLIC_NAME
import com.caldatec.app.data.remote.ApiConstant._ID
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
import com.caldatec.app.model.UserRatingResponse
import com.caldatec.app.model.UserResponsePojo
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import rx.Observable

interface ApiService {

    ///Read Blogs
    @Headers("Content-Type: application/json")
    @POST(READ_BLOG_ALL)

    fun readBlogAll(
        @Header(AUTHORIZATION) userToken: String,
        @Body requestBody: JsonObject
    ): Observable<BlogPojo>

    //Get Business Categories
    @FormUrlEncoded
    @POST(READ_BUSINESS_CATEGORIES)
    fun readBusinessCategories(
        @Header(AUTHORIZATION) userToken: String,
        @Field(STATUS) status: String): Observable<BusinessCategoryPojo>

    //Get Business Sub Categories
    @FormUrlEncoded
    @POST(READ_BUSINESS_SUB_CATEGORIES)
    fun readBusinessSubcategory(@Header(AUTHORIZATION) userToken: String,
                                @Field(BUSINESS_CATEGORY_OID) businessCategoryOid: String): Observable<BusinessSubCategoryPojo>

    // Get filters from Backend
    @Headers("Content-Type: application/json")
    @POST(READ_BUSINESS_FILTERS)
    fun readBusinessFilters(@Header(AUTHORIZATION) userToken: String,
                            @Body requestBody: JsonObject): Observable<FilterPojo>

    // Get filters from Backend
    @Headers("Content-Type: application/json")
    @POST(READ_INVENTORY_FILTERS)
    fun readInventoryFilters(@Header(AUTHORIZATION) userToken: String,
                            @Body requestBody: JsonObject): Observable<FilterPojo>

    //Get Inventory Categories
    @FormUrlEncoded
    @POST(READ_INVENTORY_CATEGORIES)
    fun readInventoryCategories(@Header(AUTHORIZATION) userToken: String,
        @Field(STATUS) status: String): Observable<ReadInventoryCategory>

    //Get Inventory Sub Categories
    @FormUrlEncoded
    @POST(READ_INVENTORY_SUBCATEGORIES)
    fun readInventorySubcategories(@Header(AUTHORIZATION) userToken: String,
                                @Field(INVENTORY_CATEGORY_OID) categoryOid: String): Observable<ReadInventorySubcategory>

    //Add Public Business
    @FormUrlEncoded
    @POST(REGISTER_BUSINESS)
    fun registerBusiness(
        @Field(USER_EMAIL) email: String,
        @Field(USER_PASSWORD) password: String?,

        @Field(USER_GID) gid: String?,
        @Field(USER_FID) fid: String?,
        @Field(USER_PUBLIC_NAME) name: String?,
        @Field(USER_DP) userDp: String?
    ): Observable<UserResponsePojo>

    // FCM Token update
    @FormUrlEncoded
    @POST(UPDATE_USER)
    fun updateUserFcm(
        @Header(AUTHORIZATION) userToken: String,
        @Field(USER_EMAIL) userEmail: String,
        @Field(USER_FCM) userFcm: String
    ): Observable<UserResponsePojo>

    // User details update
    @POST(UPDATE_USER)
    fun updateUserDetails(
        @Header(AUTHORIZATION) userToken: String,
        @Body jsonObject: JsonObject
    ): Observable<UserResponsePojo>

    /**
     * Unlike readBlogAll or readBusinessFilters, this JSON-body call declares no explicit
     * Content-Type header, so the header comes from whichever converter turns the JsonObject into
     * a request body. updateUserDetails, readProject, updateComment, readMaterialList and
     * createInventory follow the same pattern. The caller builds the whole JSON body, so the keys
     * the endpoint expects are not checked here.
     */
    @POST(READ_COUNTRY)
    fun readCountry(
        @Header(AUTHORIZATION) userToken: String,
        @Body jsonObject: JsonObject
    ): Observable<ReadCountryResponse>

    // Send push notification
    @FormUrlEncoded
    @POST(PUSH_NOTIFICATION)
    fun pushNotification(
        @Header(AUTHORIZATION) userToken: String,
        @Field(FCM_TOKEN) fcmToken: String,
        @Field(NOTIF_TODO) notifTodo: String,
        @Field(NOTIF_TITLE) notifTitle: String?,
        @Field(NOTIF_MSG) notifMsg: String?,
        @Field(NOTIF_IMG) notifImg: String?,
        @Field(NOTIF_THUMBNAIL) notifThumbnail: String?,
        @Field(NOTIF_LINK) notifLink: String?

    ): Observable<Any>

    //Get business user by oid
    @FormUrlEncoded
    @POST(READ_BUSINESS_BY_OID)
    fun readBusinessByOid(
        @Header(AUTHORIZATION) userToken: String,
        @Field(USER_OID) userOid: String
    ): Observable<UserIndividualResponse>

    //Get business user by id
    @FormUrlEncoded
    @POST(READ_BUSINESS_BY_ID)
    fun readBusinessById(
        @Header(AUTHORIZATION) userToken: String,
        @Field(USER_ID) userId: String
    ): Observable<UserResponsePojo>



    //Upload file to backend
    @Multipart
    @POST(UPLOAD_IMAGE)
    fun uploadImage(
        @Header(AUTHORIZATION) userToken: String,
        @Part filePart: MultipartBody.Part
    ): Observable<UploadImagePojo>


    //Update inventory in a collection
    @FormUrlEncoded
    @POST(UPDATE_COLLECTION)
    fun updateInventoryInCollection(
        @Header(AUTHORIZATION) userToken: String,
        @Field(COLLECTION_ID) collectionId: String,
        @Field(CREATED_BY) createdBy: String,
        @Field(ITEMS) itemId: String,
        @Field(OPTYPE) optype: String
    ): Observable<CreateCollectionPojo>

    // Read Project by User Id
    @FormUrlEncoded
    @POST(READ_PROJECTS_BY_USER)
    fun readProjectByUser(
        @Header(AUTHORIZATION) userToken: String,
        @Field(CREATED_BY) createdBy: String,
        @Field(STATUS) status: String
    ): Observable<ReadProjectsPojo>

    // Read all projects
    @POST(READ_PROJECT_ALL)
    fun readProject(
        @Header(AUTHORIZATION) userToken: String,
        @Body jsonObject: JsonObject
    ): Observable<ReadProjectsPojo>


    //Create Collection
    @FormUrlEncoded
    @POST(CREATE_COLLECTION)
    fun createCollection(
        @Header(AUTHORIZATION) userToken: String,
        @Field(COLLECTION_NAME) collectionName: String,
        @Field(COLLECTION_DESCRIPTION) collectionDescription: String,
        @Field(COLLECTION_TYPE) collectionType: String,
        @Field(CREATED_BY) createdBy: String
    ): Observable<CreateCollectionPojo>


    //Read Collection
    @FormUrlEncoded
    @POST(READ_COLLECTION)
    fun readCollection(
        @Header(AUTHORIZATION) userToken: String,
        @Field(CREATED_BY) createdBy: String,
        @Field(STATUS) status: String
    ): Observable<ReadCollectionPojo>

    //Delete Collection
    @FormUrlEncoded
    @POST(DELETE_COLLECTION)
    fun deleteCollection(
        @Header(AUTHORIZATION) userToken: String,
        @Field(COLLECTION_ID) collectionId: String,
        @Field(CREATED_BY) createdBy: String
    ): Observable<DeleteCollectionPojo>

    //Update Collection
    @FormUrlEncoded
    @POST(UPDATE_COLLECTION)
    fun updateCollection(
        @Header(AUTHORIZATION) userToken: String,
        @Field(COLLECTION_ID) collectionId: String,
        @Field(CREATED_BY) createdBy: String,
        @Field(COLLECTION_NAME) collectionName: String,
        @Field(COLLECTION_DESCRIPTION) collectionDesc: String,
        @Field(COLLECTION_TYPE) collectionType: String
    ): Observable<ReadCollectionPojo>

    // Read Inventory by id
    @FormUrlEncoded
    @POST(READ_INVENTORY_BY_ID)
    fun readInventoryById(
        @Header(AUTHORIZATION) userToken: String,
        @Field(ITEM_ID) itemId: String
    ): Observable<ReadInventory>

    //Create Project
    @FormUrlEncoded
    @POST(CREATE_PROJECT)
    fun createProject(
        @Header(AUTHORIZATION) userToken: String,
        @Field(PROJECT_NAME) projectName: String,
        @Field(PROJECT_DESCRIPTION) projectDesc: String,
        @Field(PROJECT_NAME_AR) projectNameAr: String,
        @Field(PROJECT_DESCRIPTION_AR) projectDescAr: String,
        @Field(PROJECT_TYPE) projectType: String,
        @Field(CREATED_BY) createdBy: String
    ): Observable<CreateProjectPojo>

    //Update project
    @FormUrlEncoded
    @POST(UPDATE_PROJECT)
    fun updateProject(
        @Header(AUTHORIZATION) userToken: String,
        @Field(PROJECT_ID) projectId: String,
        @Field(OPTYPE) optype: String?,
        @Field(ITEMS) items: String?,
        @Field(CREATED_BY) createdBy: String,
        @Field(PROJECT_NAME) projectName: String?,
        @Field(PROJECT_DESCRIPTION) projectDesc: String?,
        @Field(PROJECT_NAME_AR) projectNameAr: String?,
        @Field(PROJECT_DESCRIPTION_AR) projectDescAr: String?,
        @Field(PROJECT_TYPE) projectType: String?
    ): Observable<CreateProjectPojo>

    // Delete project
    @FormUrlEncoded
    @POST(DELETE_PROJECT)
    fun deleteProject(
        @Header(AUTHORIZATION) userToken: String,
        @Field(PROJECT_ID) projectId: String,
        @Field(CREATED_BY) createdBy: String
    ): Observable<DeleteProjectPojo>

    //Forgot Password
    @FormUrlEncoded
    @POST(FORGOT_PASSWORD)
    fun forgotPassword(
        @Field(USER_EMAIL) userEmail: String,
        @Field(USER_LANG) userLang: String
    ): Observable<ChangePasswordResponse>



    //Change Password
    @FormUrlEncoded
    @POST(CHANGE_PASSWORD)
    fun changePassword(
        @Field(ID) userOid: String,
        @Field(USER_PASSWORD) password: String
    ): Observable<ChangePasswordResponse>

    //Get inventory
    @Headers("Content-Type: application/json")
    @POST(READ_INVENTORY_ALL)
    fun readPublicInventory(
        @Header(AUTHORIZATION) userToken: String, @Body requesBody: JsonObject
    ): Observable<ReadInventory>



    //Get Business
    @Headers("Content-Type: application/json")
    @POST(READ_BUSINESS_ALL)

    fun readFilteredBusiness(
        @Header(AUTHORIZATION) userToken: String, @Body requestBody: JsonObject
    ): Observable<PublicBusinessOtherFilterPojo>

    //Get Business with distance filter
    @Headers("Content-Type: application/json")
    @POST(READ_BUSINESS_ALL)
    fun readDistanceFilteredBusiness(
        @Header(AUTHORIZATION) userToken: String, @Body requestBody: JsonObject
    ): Observable<PublicBusinessDistanceFilterPojo>


    //Update user interaction on inventory
    @FormUrlEncoded
    @POST(UPDATE_INVENTORY_PUBLIC)
    fun updateUserInteraction(
        @Header(AUTHORIZATION) userToken: String,
        @Field(ITEM_ID) itemId: String,
        @Field(ATTRIBUTE) attribute: String,
        @Field(OPTYPE) optype: String,
        @Field(USER_ID) userId: String
    ): Observable<UpdateInventory>

    //Update Comment
    @POST(UPDATE_INVENTORY_PUBLIC)
    fun updateComment(
        @Header(AUTHORIZATION) userToken: String, @Body requestBody: JsonObject
    ): Observable<UpdateInventory>


    //Update business rating
    @Headers("Content-Type: application/json")
    @POST(UPDATE_BUSINESS_PUBLIC)

    fun updateBusinessRating(
        @Header(AUTHORIZATION) userToken: String, @Body requestBody: JsonObject
    ): Observable<UserRatingResponse>

    //Update User created time
    @FormUrlEncoded
    @POST(UPDATE_USER)
    fun updateBusinessUserCreationTime(
        @Header(AUTHORIZATION) userToken: String,
        @Field(USER_EMAIL) email: String,
        @Field(BUSINESS_USER_SINCE) businessUserSince: String
    ): Observable<UserResponsePojo>


    //Send mail
    @FormUrlEncoded
    @POST(SEND_MAIL)
    fun sendMail(
        @Field(EMAIL) email: String,
        @Field(USERNAME) username: String,
        @Field(SUBJECT_BODY) subjectBody: String,
        @Field(TYPE) type: String,
        @Field(_ID) _id: String,
        @Field(USER_LANG) userLang: String
    ): Observable<Any>

    //Read material list
    @POST(READ_MATERIAL_LIST)
    fun readMaterialList(
        @Header(AUTHORIZATION) userToken: String,
        @Body requestBody: JsonObject
    ): Observable<MaterialsListResponse>


    //Create Inventory
    @POST(CREATE_INVENTORY)
    fun createInventory(
        @Header(AUTHORIZATION) userToken: String,
        @Body requestBody: JsonObject
    ): Observable<CreateInventory>

    //Update Inventory
    @FormUrlEncoded
    @POST(UPDATE_INVENTORY)
    fun updateInventory(
        @Header(AUTHORIZATION) userToken: String,
        @Field(ITEM_ID) itemId: String,
        @Field(ITEM_NAME) itemName: String,
        @Field(ITEM_DESCRIPTION) itemDesc: String,
        @Field(ITEM_NAME_AR) itemNameAr: String,
        @Field(ITEM_DESCRIPTION_AR) itemDescAr: String,
        @Field(ITEM_TYPE) itemType: String,
        @Field(CREATED_BY) createdBy: String,
        @Field(ITEM_CATEGORY) itemCategory: String,
        @Field(ITEM_SUBCATEGORY) itemSubcategory: String,
        @Field(ITEM_SPACE) itemSpace: String,
        @Field(ITEM_BRAND) itemBrand: String,
        @Field(ITEM_COST) itemCost: String,
        @Field(ITEM_IMG) itemImg: String,
        @Field(ITEM_TAGS) itemTags: String,
        @Field(ITEM_MENTIONS) itemMentions: String?,
        @Field(ITEM_VISIBILITY) itemVisibility: String,
        @Field(OPTYPE) optype: String
    ): Observable<CreateInventory>

    //Remove inventory from public user mention
    @FormUrlEncoded
    @POST(UPDATE_INVENTORY)
    fun removeMentionedUserInInventory(
        @Header(AUTHORIZATION) userToken: String,
        @Field(ITEM_ID) itemId: String,
        @Field(CREATED_BY) createdBy: String,
        @Field(ITEM_MENTIONS) itemMention: String,
        @Field(OPTYPE) optype: String
    ): Observable<CreateInventory>

    // To delete tag from inventory
    @FormUrlEncoded
    @POST(UPDATE_INVENTORY)
    fun removeInventoryTag(
        @Header(AUTHORIZATION) userToken: String,
        @Field(ITEM_ID) itemId: String,
        @Field(CREATED_BY) createdBy: String,
        @Field(ITEM_TAGS) itemTag: String,
        @Field(OPTYPE) optype: String
    ): Observable<CreateInventory>


    //Update Inventory Images
    @FormUrlEncoded
    @POST(UPDATE_INVENTORY)
    fun updateInventoryImages(
        @Header(AUTHORIZATION) userToken: String, @Field(
            ITEM_ID
        ) itemId: String, @Field(CREATED_BY) createdBy: String, @Field(
            ITEM_IMG
        ) itemImg: String, @Field(OPTYPE) optype: String
    ): Observable<CreateInventory>




   //Search user details by name
    @FormUrlEncoded
    @POST(SEARCH_BUSINESS_USER_NAME)
    fun searchBusinessUserName(
        @Header(AUTHORIZATION) userToken: String,
        @Field(USERNAME) userName: String
    ): Observable<SearchUserPojo>


    //Delete Inventory
    @FormUrlEncoded
    @POST(DELETE_INVENTORY)
    fun deleteInventory(
        @Header(AUTHORIZATION) userToken: String,
        @Field(ITEM_ID) itemId: String,
        @Field(CREATED_BY) createdBy: String
    ): Observable<DeleteInventory>

}
