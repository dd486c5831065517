/*
 * Exposes REST endpoints under /api/auth for sign-up, sign-in, activation and email codes, client
 * profile updates, password reset and change, client lookups, photo upload and download, S3 image
 * and QR-code upload, and account-number generation. Most handlers pass their path, query or body
 * values to AuthService and convert its untyped result the same way. A SuccessResponse becomes 200
 * (201 for signup), an ErrorResponse uses its own status code, and anything else becomes a 400
 * "Unknown error" body. The S3 and account-number endpoints call S3Service or CompteService
 * instead and return a plain string. Photo download reads files from the configured upload
 * directory without going through a service.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.google.zxing.WriterException;
import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.InfoClientDTO;
import com.ixvofen.hpay_mobile_api.DTO.LoginClientValidationRequest;
import com.ixvofen.hpay_mobile_api.DTO.LoginRequest;
import com.ixvofen.hpay_mobile_api.DTO.PasswordChangeRequest;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.services.AuthService;
import com.ixvofen.hpay_mobile_api.services.CompteService;
import com.ixvofen.hpay_mobile_api.services.S3Service;

import io.swagger.v3.oas.annotations.Operation;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/api/auth")
public class AuthController {

    @Autowired
    private AuthService authService;
    @Autowired
    private S3Service s3Service;



    @Autowired
    private CompteService compteService;

    /**
     * Base directory that getPhoto resolves requested file names against. It comes from the
     * client.photo.upload-dir property, so the bean cannot be created if that property is missing.
     */
    @Value("${client.photo.upload-dir}")
    private String uploadDir;
    @Operation(
            summary = "Retourne un message de bienvenue",
            description = "Renvoie un message de bienvenue en français."
    )
    @PostMapping("/signup")
    public ResponseEntity<Object> signup(@RequestBody LoginRequest loginRequest) throws IOException, WriterException {
        // The only handler that answers 201 Created on success; every other success branch uses
        // 200.
        Object response = authService.signup(loginRequest);

        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.CREATED).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            // The status is taken from the ErrorResponse itself, so the service, not this
            // controller, chooses the error code.
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        // Reached only when the service returns neither response type. For example, null fails
        // both instanceof checks and yields this fixed 400 body.
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @PostMapping("/signin")
    public ResponseEntity<Object> signin(@RequestBody LoginRequest loginRequest) throws IOException, WriterException {
        // Only the login and password fields of the request body are forwarded; any other field in
        // LoginRequest is ignored here.
        Object response = authService.signin(loginRequest.getLogin(), loginRequest.getPassword()); // Use DTO to get login and password
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }
    @PostMapping("/validate")
    public ResponseEntity<Object> validateLoginClient(@RequestBody LoginClientValidationRequest request) {
        // Both the login id and the activation code come from the JSON body and are passed to the
        // service in that order.
        Object response = authService.validateLoginClient(request.getIdLoginClient(), request.getActivationCode());
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @PostMapping("/updateActivationCode/{idLoginClient}")
    public ResponseEntity<Object> updateActivationCode(@PathVariable Long idLoginClient) {
        // The login id comes from the URL path and no body is read.
        Object response = authService.updateActivationCode(idLoginClient);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @PostMapping("/infoClient/{idClient}")
    public ResponseEntity<Object> updateClient(
            @PathVariable Long idClient,
            @RequestBody InfoClientDTO clientUpdateRequest) throws ParseException {
        // A new SimpleDateFormat per call avoids sharing one across request threads, since the
        // class is not thread-safe. Text that does not begin with the yyyy-MM-dd shape throws
        // ParseException out of the handler before the service is called. Trailing text is
        // ignored, so 1990-04-25xyz still parses. Parsing is lenient by default, so 1990-13-01
        // rolls over to 1991-01-01 instead of failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date parsedDate = dateFormat.parse(clientUpdateRequest.getDateNaissance());
        // Arguments are positional: getNom, getPrenoms, getSex, the parsed date and
        // getLieuNaissance must stay in the order the service signature expects.
        Object response = authService.updateClientInfo(
                idClient,
                clientUpdateRequest.getNom(),
                clientUpdateRequest.getPrenoms(),
                clientUpdateRequest.getSex(),
                parsedDate,
                clientUpdateRequest.getLieuNaissance()
        );
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    /**
     * The email address is taken from a URL path segment, not a body. The declared return type is
     * Object, but every branch returns a ResponseEntity, so Spring still applies its status.
     */
    @PostMapping("/2faemail/{idClient}/{email}")
    public Object updateEmail(@PathVariable Long idClient, @PathVariable  String email) {
       Object response = authService.updateEmail(idClient, email);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }


    @PostMapping("/upload-photo/{clientId}")
    public Object uploadClientPhoto(
            @PathVariable Long clientId,
            @RequestParam("photo") MultipartFile photo) throws IOException, ParseException {

        // The multipart part must be named photo; AuthService receives the raw MultipartFile and
        // does all the storing.
        Object response = authService.uploadClientPhoto(clientId, photo);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    /**
     * Resolves to /api/auth/photos/{filename}. Only a bare file name directly inside uploadDir is
     * served, with its content type chosen from the extension.
     */
    @GetMapping("photos/{filename}")
    public ResponseEntity<FileSystemResource> getPhoto(@PathVariable String filename) {

System.out.println("iccciiii");
        System.out.println(filename);
        // Reject names that could leave the upload directory
        if (filename.contains("..") || filename.contains("/") || filename.contains("\\")) {
            // A rejected name answers 404, not 400, so callers see the same result as for a file
            // that does not exist.
            return ResponseEntity.notFound().build();
        }
        // Construct the file path
        File file = new File(uploadDir, filename);

        // Check if the file exists
        if (file.exists()) {
            // Get the file's extension (e.g., "png", "jpeg")
            String fileExtension = getFileExtension(file);
            System.out.println("existe");
            // Determine the media type based on the file extension
            String contentType = "application/octet-stream"; // Default type
            // getFileExtension lowercases the extension, so avatar.JPG gives image/jpeg, while
            // photo.webp or a name with no extension falls back to application/octet-stream.
            if (fileExtension.equals("jpg") || fileExtension.equals("jpeg")) {
                contentType = "image/jpeg";
            } else if (fileExtension.equals("png")) {
                contentType = "image/png";
            } else if (fileExtension.equals("gif")) {
                contentType = "image/gif";
            }

            // Set the HTTP headers to return the file as an image
            HttpHeaders headers = new HttpHeaders();
            // Only the Content-Type header is added; the body is the file wrapped in
            // FileSystemResource, which is read when Spring writes the response.
            headers.add(HttpHeaders.CONTENT_TYPE, contentType);

            // Return the file as a FileSystemResource with the correct headers
            return new ResponseEntity<>(new FileSystemResource(file), headers, HttpStatus.OK);
        }
        System.out.println("existe pas");
        // If the file is not found, return a 404
        return ResponseEntity.notFound().build();
    }

    @GetMapping("client/{id}")
    public Object getClientById(@PathVariable long id) {
        // The path variable is a primitive long, so a non-numeric id is rejected during Spring's
        // type conversion before this method runs.
        Object response = authService.fetchClient(id);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @DeleteMapping("/{id}")
    public Object deleteClient(@PathVariable Long id) {
        // Mapped to DELETE /api/auth/{id}, which passes the id to deleteLoginClient.
        Object response = authService.deleteLoginClient(id);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));

    }



    @PostMapping("/validate/email")
    public ResponseEntity<Object> validateEmailClient(@RequestBody LoginClientValidationRequest request) {
        // Uses the same LoginClientValidationRequest body as /validate but routes the code to
        // validateEmailClient, so the same JSON shape checks the email code instead.
        Object response = authService.validateEmailClient(request.getIdLoginClient(), request.getActivationCode());
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }




    @GetMapping("passwordforgot/requestcode/{userName}")
    public Object requestPasswordForgotCode(@PathVariable String userName) {
        // The three passwordforgot endpoints take all their inputs from the URL. This one takes a
        // user name, validatecode takes a phone and a code, and update takes a phone and the new
        // password. Any ordering between these calls is left to AuthService; this controller does
        // not enforce it.
        Object response = authService.passwordforgetRequest(userName);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }
    @GetMapping("passwordforgot/validatecode/{phone}/{code}")
    public Object validatePasswordForgotCode(@PathVariable String phone, @PathVariable String code) {
        Object response = authService.validatePasswordForgotCode(phone, code);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @GetMapping("passwordforgot/update/{phone}/{password}")
    public Object updatePasswordForget(@PathVariable String phone, @PathVariable String password) {
        // The new password arrives as a path segment of a GET request and is passed unchanged to
        // changepassword.
        Object response = authService.changepassword(phone, password);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }


    @PostMapping("/passwordchange")
    public ResponseEntity<Object> changePassword(@RequestBody PasswordChangeRequest request) {
        // Unlike the reset flow, this change reads the login id, old password and new password
        // from the JSON body.
        Object response = authService.changePasswordWithOldPassword(request.getId(), request.getOldpassword(), request.getNewpassword());
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @GetMapping("client/search/{phone}")
    public Object getClientByPhone(@PathVariable String phone) {
        // Resolves to /api/auth/client/search/{phone}; it does not clash with client/{id} because
        // the two patterns have different segment counts.
        Object response = authService.fetchClientByPhone(phone);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @PostMapping("addparrainage/{phoneparainee}/{phoneparain}")
    public Object addParrainage(@PathVariable String phoneparainee,@PathVariable String phoneparain) {
        // phoneparainee is the first path segment and phoneparain the second, and they are passed
        // to addParrainage in that same order.
        Object response = authService.addParrainage(phoneparainee,phoneparain);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }



    @PostMapping("images/charger")
    public ResponseEntity<String> uploadImage(@RequestParam("file") MultipartFile file) {
        try {
            // Any exception from S3Service, checked or not, is caught and reported as 500 with its
            // message appended. On success the body is whatever string the service returns.
            String message = s3Service.uploadImage(file);
            return ResponseEntity.ok(message);
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("Erreur lors du téléchargement : " + e.getMessage());
        }
    }

    /**
     * Returns the lowercased text after the last dot, or an empty string when there is none. For
     * example, a.tar.GZ gives gz, while .png and photo. both give an empty string because the dot
     * is the first or last character.
     */
    private String getFileExtension(File file) {
        String name = file.getName();
        String extension = "";
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex > 0 && dotIndex < name.length() - 1) {
            extension = name.substring(dotIndex + 1);
        }
        return extension.toLowerCase(); // Convert to lowercase for consistency
    }



    @GetMapping("client/parrain/{code}")
    public Object getClientByCodeParrainage(@PathVariable String code) {
        // The literal parrain segment keeps this route apart from client/search/{phone}, which
        // also has three segments.
        Object response = authService.fetchClientByCodeParrainage(code);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @PostMapping("/generate")
    public ResponseEntity<String> generateQRCode(@RequestParam String text, @RequestParam String fileName) {
        try {
            // text and fileName are required request parameters, so Spring rejects a request
            // missing either one before this runs. Any failure prints a stack trace and returns
            // 500 with the exception message.
            return ResponseEntity.ok(s3Service.generateQRCodeAndUploadToS3(text, fileName));
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("Error generating QR code: " + e.getMessage());
        }
    }


    @PostMapping("/sendEmail/valider")
    public ResponseEntity<Object> sendEmailValiderClient(@RequestBody LoginClientValidationRequest request) {
        // Only getIdLoginClient is read from the body; any activation code the body carries is
        // ignored here.
        Object response = authService.sendEmailValiderClient(request.getIdLoginClient());
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }


    @PostMapping("/sendEmail/confirm/account")
    public ResponseEntity<Object> accountCreatedConfirm(@RequestBody LoginClientValidationRequest request) {
        // Also reads only the login id from the body and passes it to accountCreatedConfirm.
        Object response = authService.accountCreatedConfirm(request.getIdLoginClient());
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @GetMapping("/generate-num")
    public ResponseEntity<String> generateNumCompte() {
        // Returns the generated number as a bare string with 200. There is no error branch, so any
        // exception from CompteService propagates to Spring's default handling.
        String numCompte = compteService.generateUniqueNumCompte();
        return ResponseEntity.ok(numCompte);
    }


}
