package co.evdetia.messaging.api;

import co.evdetia.messaging.api.apiobjects.CreateUserMessageResponse;
import co.evdetia.messaging.api.apiobjects.MessagesResponse;
import co.evdetia.messaging.api.apiobjects.NewUserMessage;
import co.evdetia.messaging.api.apiobjects.UserMessageTypes;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * APIهای حوزه‌ی پیام‌ها*
 */
public interface MessagingService {

    //دریافت انواع پیام کاربر
    @GET
    Call<UserMessageTypes> getUserMessageTypes(@Url String url);

    //حذف یک پیام کاربر
    @FormUrlEncoded
    @POST
    Call<ResponseBody> deleteUserMessage(@Url String url,
                                     @Field("messageID") int id);

    //دریافت پیام‌ها
    @GET
    Call<MessagesResponse> getMessages(@Url String url,
                                       @Query("lastUserMessage") int lastUserMessage,
                                       @Query("lastSystemMessage") int lastSystemMessage);

    //ارسال (ساخت) فیدبک / پیام کاربر
    @Multipart
    @POST
    Call<CreateUserMessageResponse> createUserMessage(@Url String url,
                                                  @Part("data") NewUserMessage newMessage);

    //ارسال (ساخت) پیام کاربر همراه با عکس
    @Multipart
    @POST
    Call<CreateUserMessageResponse> createUserMessageWithImage(@Url String url,
                                                           @Part("data") NewUserMessage newMessage,
                                                           @Part MultipartBody.Part image);

    //حذف پیام‌های کاربر
    @FormUrlEncoded
    @POST
    Call<ResponseBody> deleteUserMessages(@Url String url,
                                      @Field("messageIDs") String messageIDs);

}
