/*
 * Retrofit interface for the media gallery. It covers first-page lists, tag-filtered and searched
 * media pages, categories, single media, comments, ratings, view counts and purchases. Some
 * requests exist twice, once returning a Call and once an RxJava Single or Completable, with the
 * same path and parameters. Those Rx forms need an RxJava call adapter registered on the Retrofit
 * instance.
 */
package co.evdetia.khandevaneh.api.services;

import io.reactivex.Completable;
import io.reactivex.Single;

import co.evdetia.khandevaneh.api.apiobjects.Categories;
import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.CommentList;
import co.evdetia.khandevaneh.api.apiobjects.Gallery;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Medias;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.ResultMessage;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GalleryAPI {

    @GET("gallery/first_page_media_lists/")
    Call<Gallery> getGallery();

    /**
     * Paged by limit and offset; with limit 20 and offset 40 the request selects items 41 to 60 of
     * the tag.
     */
    @GET("gallery/media_list/tag/")
    Call<Medias> getMediasByCategory(@Query("tag") String tag,
                                     @Query("limit") int limit,
                                     @Query("offset") int offset);

    @GET("gallery/categories/")
    Call<Categories> getCategories();

    @GET("gallery/comment/")
    Call<CommentList> getComments(@Query("mediaID") int mediaID,
                                  @Query("limit") int limit,
                                  @Query("offset") int offset);

    /**
     * Same request as getComments, but the Single emits the body once or an error, instead of
     * returning a Call that the caller must execute or enqueue.
     */
    @GET("gallery/comment/")
    Single<CommentList> getCommentsRx(@Query("mediaID") int mediaID,
                                 @Query("limit") int limit,
                                 @Query("offset") int offset);

    /**
     * Returns a Completable in place of a Call, so no response body is mapped.
     */
    @FormUrlEncoded
    @POST("gallery/set_score/")
    Completable rateMediaRx(@Field("score") int score, @Field("mediaID") int mediaID);

    /**
     * View counting is a GET with mediaID in the query, answered only with the generic Result.
     */
    @GET("gallery_analytics/gallery_view_count/")
    Call<Result> viewMedia(@Query("mediaID") int mediaID);

    @GET("gallery/media/")
    Call<Media> getMedia(@Query("mediaID") int mediaID);


    @GET("gallery/media/")
    Single<Media> getMediaRx(@Query("mediaID") int mediaID);


    /**
     * Here the form field is named media, not mediaID as in the other gallery calls.
     */
    @FormUrlEncoded
    @POST("gallery/comment/")
    Call<Comment> addComment(@Field("media") int mediaID, @Field("text") String text);

    @FormUrlEncoded
    @POST("gallery/comment/report_comment/")
    Call<ResultMessage> reportComment(@Field("commentID") int commentID,
                                      @Field("purpose") String purpose);

    /**
     * Same request as reportComment, but Completable drops the ResultMessage body and only signals
     * completion or error.
     */
    @FormUrlEncoded
    @POST("gallery/comment/report_comment/")
    Completable reportCommentRx(@Field("commentID") int commentID, @Field("purpose") String purpose);

    /**
     * The comment path serves GET for listing, POST for adding and DELETE for removal. Each is
     * keyed differently: mediaID, media and commentID.
     */
    @DELETE("gallery/comment/")
    Call<Result> deleteComment(@Query("commentID") int commentID);

    /**
     * The reply is parsed as a Media rather than a plain Result.
     */
    @FormUrlEncoded
    @POST("gallery/purchase_media/")
    Call<Media> purchaseMedia(@Field("mediaID") int mediaID);


    /**
     * tag is sent alongside the search text, limit and offset; Retrofit leaves a null tag out of
     * the query.
     */
    @GET("gallery/search/")
    Call<Medias> searchForMedia(@Query("searchFor") String searchFor,
                                @Query("limit") int limit,
                                @Query("offset") int offset,
                                @Query("tag") String tag);

}
